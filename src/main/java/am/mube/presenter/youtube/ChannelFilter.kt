package am.mube.presenter.youtube

import am.mube.tree.ListItem
import am.mube.model.playlist.Channel
import rx.c.e_2

object ChannelFilter : e_2<ListItem?, Boolean>, (ListItem?) -> Boolean {
  override fun a(item: ListItem?) = item is Channel
  override fun invoke(item: ListItem?) = item is Channel
}
