/*
 * Pairs a search result's next-page token with its converted items; the list is null when the
 * result has no items.
 */
package am.mube.presenter.youtube

import am.mube.tree.ListItem
import am.mube.model.youtube.SearchResult

object SearchResultMapper: (SearchResult) -> Pair<String?, List<ListItem>?> {

    override fun invoke(search: SearchResult): Pair<String?, List<ListItem>?> =
            search.nextPageToken to search.items?.map { it.convert() }
}
