package am.mube.presenter.youtube

import am.mube.tree.ListItem
import am.mube.model.playlist.Playlist

object PlaylistCast: (ListItem?) -> Playlist {

    override fun invoke(item: ListItem?) = item as Playlist
}
