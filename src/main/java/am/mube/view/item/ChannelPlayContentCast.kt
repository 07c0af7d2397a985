/*
 * An Rx Func1 that casts a ListItem to Content; a null or non-Content item throws.
 */
package am.mube.view.item

import am.mube.tree.ListItem
import am.mube.model.playlist.Content
import rx.functions.Func1

object ChannelPlayContentCast : Func1<ListItem, Content> { override fun call(item: ListItem?) = item as Content }
