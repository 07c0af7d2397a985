package am.mube.model.youtube

import am.mube.model.playlist.Content

// The parts of the video API's items that the app reads: ids, and a snippet with title, channel title and thumbnails
data class Id(val videoId: String?, val channelId: String?, val playlistId: String?)

data class Thumbnail(val url: String?)

data class Thumbnails(val default: Thumbnail?, val high: Thumbnail?)

data class Snippet(val title: String?, val channelTitle: String?, val thumbnails: Thumbnails?, val resourceId: Id?) {

    val img_l get() = thumbnails?.default?.url
    val img_h get() = thumbnails?.high?.url

    fun toContent(id: String?) = Content(id, title, channelTitle, img_l, img_h, null, null, null, 0, ArrayList())
}
