package am.mube.presenter.youtube

import am.mube.tree.ListItem
import am.mube.model.playlist.Playlist
import rx.c.e_2

object PlaylistCast : e_2<ListItem?, Playlist>, (ListItem?) -> Playlist {
  override fun a(item: ListItem?): Playlist = item as Playlist
  override fun invoke(item: ListItem?) = item as Playlist
}
