package am.mube.presenter.youtube

import am.mube.tree.ListItem
import am.mube.model.playlist.Channel

object ChannelCast: (ListItem?) -> Channel {

    override fun invoke(item: ListItem?) = item as Channel
}
