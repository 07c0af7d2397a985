/*
 * Maps a Videos response to a page pair of next-page token and items converted to Content, with
 * null when items are absent.
 */
package am.mube.presenter.youtube

import am.mube.model.playlist.Content
import am.mube.model.youtube.Videos
import rx.functions.Func1

object VideoPageMapper : Func1<Videos, Pair<String?, List<Content>?>> {

  override fun call(videos: Videos): Pair<String?, List<Content>?> {
    return Pair(videos.nextPageToken, videos.items?.map { it.convert() })
  }
}
