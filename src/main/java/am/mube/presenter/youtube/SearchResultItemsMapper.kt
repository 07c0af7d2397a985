/*
 * Converts each item of a search result into a ListItem; a null item list maps to null, not empty.
 */
package am.mube.presenter.youtube

import am.mube.tree.ListItem
import am.mube.model.youtube.SearchResult
import rx.functions.Func1

object SearchResultItemsMapper : Func1<SearchResult, List<ListItem>?> {

  override fun call(result: SearchResult): List<ListItem>? {
    return result.items?.map { it.convert() }
  }
}
