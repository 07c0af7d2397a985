package am.mube.presenter.youtube

import am.mube.model.playlist.Content
import am.mube.model.youtube.VideoStatistics
import am.mube.utils.DurationFormatter
import rx.functions.Action1

class VideoStatisticsApplier(private val content: Content) : Action1<VideoStatistics?> {

  // Copies view count and formatted duration of the first statistics item into the content
  override fun call(statistics: VideoStatistics?) {
    content.count = statistics?.items?.firstOrNull()
      ?.statistics?.viewCount ?: 0
    content.ptime = statistics?.items?.firstOrNull()
      ?.contentDetails?.duration?.let { DurationFormatter.format(it) } ?: "0:00"
  }
}
