package am.mube.presenter.youtube

import am.mube.model.playlist.Content
import am.mube.model.youtube.Videos
import rx.c.e_2

object VideoPageMapper : e_2<Videos, Pair<String?, List<Content>?>> {

  override fun a(videos: Videos): Pair<String?, List<Content>?> {
    return Pair(videos.nextPageToken, videos.items?.map { it.convert() })
  }
}
