/*
 * Adapts a Kotlin callback into an RxJava Action1 that hands on possibly null Content.
 */
package am.mube.presenter.youtube

import am.mube.model.playlist.Content
import rx.functions.Action1

class ContentConsumer(private val callback: (Content?) -> Unit) : Action1<Content?> {
  override fun call(content: Content?) = callback(content)
}
