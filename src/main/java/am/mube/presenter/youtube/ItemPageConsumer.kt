/*
 * Splits a page pair of next-page token and ListItem list into the two callback arguments; either
 * may be null.
 */
package am.mube.presenter.youtube

import am.mube.tree.ListItem
import rx.functions.Action1

class ItemPageConsumer(private val callback: (String?, List<ListItem>?) -> Unit)
      : Action1<Pair<String?, List<ListItem>?>> {

  override fun call(page: Pair<String?, List<ListItem>?>) {
    callback(page.first, page.second)
  }
}
