package am.mube.presenter.youtube

import am.mube.tree.ListItem
import am.mube.model.playlist.Content

object ContentFilter: (ListItem?) -> Boolean {

    override fun invoke(item: ListItem?) = item is Content
}
