package am.mube.presenter.youtube

import am.mube.base.ListItem
import am.mube.model.playlist.Channel

object ChannelFilter: (ListItem?) -> Boolean {

    override fun invoke(item: ListItem?) = item is Channel
}
