package am.mube.presenter.youtube

import am.mube.tree.ListItem
import am.mube.model.playlist.Playlist
import rx.c.e_2

object PlaylistFilter : e_2<ListItem?, Boolean>, (ListItem?) -> Boolean {
  override fun a(item: ListItem?): Boolean = item is Playlist
  override fun invoke(item: ListItem?) = item is Playlist
}
