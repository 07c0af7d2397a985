package am.mube.presenter.youtube

import am.mube.model.playlist.Content
import rx.c.b_2

class ContentConsumer(private val callback: (Content?) -> Unit) : b_2<Content?> {
  override fun call(content: Content?) = callback(content)
}
