/*
 * Converts each playlist result item to Content, yielding null when the result has no items.
 */
package am.mube.presenter.youtube

import am.mube.model.playlist.Content
import am.mube.model.youtube.PlaylistResult

object PlaylistResultMapper: (PlaylistResult) -> List<Content>? {

    override fun invoke(playlist: PlaylistResult) = playlist.items?.map { it.convert() }
}
