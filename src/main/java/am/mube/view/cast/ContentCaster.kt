/*
 * Casts each ListItem to Content as an Rx function, throwing on null or non-Content input.
 */
package am.mube.view.cast

import am.mube.tree.ListItem
import am.mube.model.playlist.Content
import rx.functions.Func1

object ContentCaster : Func1<ListItem, Content> { override fun call(item: ListItem?) = item as Content }
