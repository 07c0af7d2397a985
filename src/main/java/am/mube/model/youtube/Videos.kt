package am.mube.model.youtube

import am.mube.model.playlist.Content
import am.mube.utils.DurationFormatter

// A page of the video API's videos (the popular list, or the videos asked by id), with their views and play time
data class Videos(val nextPageToken: String?, val items: List<Item>?) {

    data class Item(val id: String,
                    val snippet: Snippet,
                    val statistics: VideoStatistics.Statistics?,
                    val contentDetails: VideoStatistics.ContentDetails?) {

        fun convert(): Content = snippet.toContent(id).apply {
            count = statistics?.viewCount ?: 0
            ptime = contentDetails?.duration?.let { DurationFormatter.format(it) }
        }
    }
}
