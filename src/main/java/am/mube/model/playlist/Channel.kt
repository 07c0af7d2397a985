package am.mube.model.playlist

import am.mube.expandable.ListItem
import am.mube.expandable.ParentItem

class Channel(
        var id: String?,
        var title: String?,
        var img_l: String?,
        var img_h: String?,
        var isLike: Boolean = false,
        override var childItems: ArrayList<ListItem> = ArrayList()
) : ParentItem, ListItem {
    override var isExpanded: Boolean = false

    fun List<ListItem>.filter(): List<Content> {
        return filterIsInstance<Content>()
    }
}
