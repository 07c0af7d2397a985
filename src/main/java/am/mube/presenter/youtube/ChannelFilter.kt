/*
 * Tells whether a list item is a Channel, as an RxJava Func1 or Kotlin function; null gives false.
 */
package am.mube.presenter.youtube

import am.mube.tree.ListItem
import am.mube.model.playlist.Channel
import rx.functions.Func1

object ChannelFilter : Func1<ListItem?, Boolean>, (ListItem?) -> Boolean {
  override fun call(item: ListItem?) = item is Channel
  override fun invoke(item: ListItem?) = item is Channel
}
