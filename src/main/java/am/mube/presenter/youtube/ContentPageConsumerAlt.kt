package am.mube.presenter.youtube

import am.mube.model.playlist.Content
import rx.c.b_2

class ContentPageConsumerAlt(private val callback: (String?, List<Content>?) -> Unit)
    : b_2<Pair<String?, List<Content>?>> {

  override fun call(page: Pair<String?, List<Content>?>) {
    callback(page.first, page.second)
  }
}
