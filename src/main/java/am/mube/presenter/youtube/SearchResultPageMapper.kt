package am.mube.presenter.youtube

import am.mube.tree.ListItem
import am.mube.model.youtube.SearchResult
import rx.c.e_2

object SearchResultPageMapper : e_2<SearchResult, Pair<String?, List<ListItem>?>> {

  override fun a(result: SearchResult): Pair<String?, List<ListItem>?> {
    return Pair(result.nextPageToken, result.items?.map { it.convert() })
  }
}
