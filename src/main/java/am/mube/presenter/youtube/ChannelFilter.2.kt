package am.mube.presenter.youtube

import am.mube.tree.ListItem
import am.mube.model.playlist.Channel

object ChannelFilter: (ListItem?) -> Boolean {

    override fun invoke(item: ListItem?) = item is Channel
}
