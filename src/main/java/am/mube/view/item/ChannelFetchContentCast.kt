package am.mube.view.item

import am.mube.tree.ListItem
import am.mube.model.playlist.Content
import rx.c.e_2

object ChannelFetchContentCast : e_2<ListItem, Content> { override fun a(item: ListItem?) = item as Content }
