package am.mube.presenter.youtube

import am.mube.model.playlist.Channel
import am.mube.model.youtube.SearchResult

// A channel's search page without the channel itself (its videos and playlists)
object ChannelResultMapper: (SearchResult) -> SearchResult {

    override fun invoke(result: SearchResult) = result.copy(items = result.items?.filter { it.convert() !is Channel })
}
