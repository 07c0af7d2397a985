package am.mube.presenter.youtube

import am.mube.tree.ListItem
import am.mube.model.playlist.Playlist

object PlaylistFilter: (ListItem?) -> Boolean {

    override fun invoke(item: ListItem?) = item is Playlist
}
