package am.mube.tree

import java.util.ArrayList

interface Item2 : ListItem {

    var childItems: ArrayList<ListItem>

    var isExpanded: Boolean
}
