package am.mube.presenter.youtube

import am.mube.tree.ListItem
import am.mube.model.playlist.Channel
import rx.c.e_2

object ChannelCast : e_2<ListItem?, Channel>, (ListItem?) -> Channel {
  override fun a(item: ListItem?): Channel = item as Channel
  override fun invoke(item: ListItem?) = item as Channel
}
