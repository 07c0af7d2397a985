package am.mube.model.youtube

import am.mube.model.playlist.Content

// The video API's items of a playlist
data class PlaylistResult(val items: List<Item>?) {

    data class Item(val snippet: Snippet) {

        fun convert(): Content = snippet.toContent(snippet.resourceId?.videoId)
    }
}
