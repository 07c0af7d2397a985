package am.mube.presenter.youtube

import am.mube.tree.ListItem
import am.mube.model.playlist.Content
import rx.c.e_2

object ContentFilter : e_2<ListItem?, Boolean>, (ListItem?) -> Boolean {
  override fun a(item: ListItem?): Boolean = item is Content
  override fun invoke(item: ListItem?) = item is Content
}
