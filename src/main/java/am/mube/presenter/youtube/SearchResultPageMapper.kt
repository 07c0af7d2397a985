/*
 * Turns a search result into a page pair: first its next-page token, then its items each converted
 * to ListItem, or null when the result has none.
 */
package am.mube.presenter.youtube

import am.mube.tree.ListItem
import am.mube.model.youtube.SearchResult
import rx.functions.Func1

object SearchResultPageMapper : Func1<SearchResult, Pair<String?, List<ListItem>?>> {

  override fun call(result: SearchResult): Pair<String?, List<ListItem>?> {
    return Pair(result.nextPageToken, result.items?.map { it.convert() })
  }
}
