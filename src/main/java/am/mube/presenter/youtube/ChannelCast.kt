/*
 * Casts a list item to Channel for RxJava and Kotlin callers; a null or non-Channel item throws,
 * so run it only after a filter that admits Channels.
 */
package am.mube.presenter.youtube

import am.mube.tree.ListItem
import am.mube.model.playlist.Channel
import rx.functions.Func1

object ChannelCast : Func1<ListItem?, Channel>, (ListItem?) -> Channel {
  override fun call(item: ListItem?): Channel = item as Channel
  override fun invoke(item: ListItem?) = item as Channel
}
