/*
 * Tests whether a list item is Content, usable as an RxJava Func1 or Kotlin function; null yields
 * false.
 */
package am.mube.presenter.youtube

import am.mube.tree.ListItem
import am.mube.model.playlist.Content
import rx.functions.Func1

object ContentFilter : Func1<ListItem?, Boolean>, (ListItem?) -> Boolean {
  override fun call(item: ListItem?): Boolean = item is Content
  override fun invoke(item: ListItem?) = item is Content
}
