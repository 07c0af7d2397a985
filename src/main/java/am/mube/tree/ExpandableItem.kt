/*
 * A ListItem that holds a mutable list of child items and an expanded flag.
 */
package am.mube.tree

import java.util.ArrayList

interface ExpandableItem : ListItem {

    var childItems: ArrayList<ListItem>

    var isExpanded: Boolean
}
