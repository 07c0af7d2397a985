/*
 * Converts every Videos item to Content and returns the first one, or null when the item list is
 * empty or null.
 */
package am.mube.presenter.youtube

import am.mube.model.playlist.Content
import am.mube.model.youtube.Videos
import rx.functions.Func1

object VideosToContentMapper : Func1<Videos, Content?> {
  override fun call(videos: Videos): Content? = videos.items?.map { it.convert() }?.firstOrNull()
}
