/*
 * Holds a channel's identity, images and like flag, and keeps its child list items for an
 * expandable tree that starts collapsed.
 */
package am.mube.model.playlist

import am.mube.tree.ListItem
import am.mube.tree.ExpandableItem

class Channel(
        var id: String?,
        var title: String?,
        var img_l: String?,
        var img_h: String?,
        var isLike: Boolean = false,
        override var childItems: ArrayList<ListItem> = ArrayList()
) : ExpandableItem, ListItem {
    override var isExpanded: Boolean = false

    /**
     * Member extension, so it is callable only inside Channel's scope; it keeps just the Content
     * entries.
     */
    fun List<ListItem>.filter(): List<Content> {
        return filterIsInstance<Content>()
    }
}
