package am.mube.presenter.youtube

import am.mube.tree.ListItem
import am.mube.model.youtube.SearchResult
import rx.c.e_2

object SearchResultItemsMapper : e_2<SearchResult, List<ListItem>?> {

  override fun a(result: SearchResult): List<ListItem>? {
    return result.items?.map { it.convert() }
  }
}
