/*
 * Tests whether a list item is a Playlist, as an RxJava Func1 or Kotlin function; null yields
 * false.
 */
package am.mube.presenter.youtube

import am.mube.tree.ListItem
import am.mube.model.playlist.Playlist
import rx.functions.Func1

object PlaylistFilter : Func1<ListItem?, Boolean>, (ListItem?) -> Boolean {
  override fun call(item: ListItem?): Boolean = item is Playlist
  override fun invoke(item: ListItem?) = item is Playlist
}
