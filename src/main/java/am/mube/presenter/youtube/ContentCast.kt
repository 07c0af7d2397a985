package am.mube.presenter.youtube

import am.mube.tree.ListItem
import am.mube.model.playlist.Content
import rx.c.e_2

object ContentCast : e_2<ListItem?, Content>, (ListItem?) -> Content {
  override fun a(item: ListItem?): Content = item as Content
  override fun invoke(item: ListItem?) = item as Content
}
