package am.mube.presenter.youtube

import am.mube.model.playlist.Content
import am.mube.model.youtube.Videos
import rx.c.e_2

object VideosToContentMapper : e_2<Videos, Content?> {
  override fun a(videos: Videos): Content? = videos.items?.map { it.convert() }?.firstOrNull()
}
