package am.mube.model.youtube

import am.mube.model.playlist.Content

// A page of the video API's videos (the popular list, or the videos asked by id)
data class Videos(val nextPageToken: String?, val items: List<Item>?) {

    data class Item(val id: String, val snippet: Snippet) {

        fun convert(): Content = snippet.toContent(id)
    }
}
