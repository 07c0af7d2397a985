/*
 * Splits a pair of next-page token and Content list into two callback arguments, passing nulls
 * through unchanged.
 */
package am.mube.presenter.youtube

import am.mube.model.playlist.Content
import rx.functions.Action1

class ContentPageConsumerAlt(private val callback: (String?, List<Content>?) -> Unit)
    : Action1<Pair<String?, List<Content>?>> {

  override fun call(page: Pair<String?, List<Content>?>) {
    callback(page.first, page.second)
  }
}
