/*
 * Casts a list item to Playlist for RxJava and Kotlin callers; a null or non-Playlist item throws.
 */
package am.mube.presenter.youtube

import am.mube.tree.ListItem
import am.mube.model.playlist.Playlist
import rx.functions.Func1

object PlaylistCast : Func1<ListItem?, Playlist>, (ListItem?) -> Playlist {
  override fun call(item: ListItem?): Playlist = item as Playlist
  override fun invoke(item: ListItem?) = item as Playlist
}
