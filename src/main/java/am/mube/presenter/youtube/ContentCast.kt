/*
 * Casts a list item to Content for RxJava and Kotlin callers; a null or non-Content item throws.
 */
package am.mube.presenter.youtube

import am.mube.tree.ListItem
import am.mube.model.playlist.Content
import rx.functions.Func1

object ContentCast : Func1<ListItem?, Content>, (ListItem?) -> Content {
  override fun call(item: ListItem?): Content = item as Content
  override fun invoke(item: ListItem?) = item as Content
}
