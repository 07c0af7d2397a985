package am.mube.presenter.youtube

import am.mube.tree.ListItem
import rx.c.b_2

class ItemPageConsumer(private val callback: (String?, List<ListItem>?) -> Unit)
      : b_2<Pair<String?, List<ListItem>?>> {

  override fun call(page: Pair<String?, List<ListItem>?>) {
    callback(page.first, page.second)
  }
}
