package am.mube.presenter.youtube

import am.mube.tree.ListItem
import am.mube.model.playlist.Content

object ContentCast: (ListItem?) -> Content {

    override fun invoke(item: ListItem?) = item as Content
}
