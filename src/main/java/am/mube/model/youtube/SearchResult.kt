/*
 * Maps each search item into the app's list types, choosing the type by which id is set.
 */
package am.mube.model.youtube

import am.mube.model.playlist.Channel
import am.mube.model.playlist.Playlist
import am.mube.tree.ListItem

// A page of the video API's search: videos, channels and playlists
data class SearchResult(val nextPageToken: String?, val items: List<Item>?) {

    data class Item(val id: Id, val snippet: Snippet) {

        /**
         * The first set id decides the type. A video id gives a Content. A playlist id gives a
         * Playlist with an empty child list. Any other item gives a Channel, even when channelId
         * is null.
         */
        fun convert(): ListItem = when {
            id.videoId != null -> snippet.toContent(id.videoId)
            id.playlistId != null -> Playlist(id.playlistId, snippet.title, snippet.img_l, snippet.img_h, ArrayList())
            else -> Channel(id.channelId, snippet.title, snippet.img_l, snippet.img_h)
        }
    }
}
