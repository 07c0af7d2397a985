package am.mube.presenter.youtube

import am.mube.tree.ListItem
import am.mube.model.playlist.Channel
import rx.c.e_2

object NonChannelFilter : e_2<List<ListItem>?, List<ListItem>?> {

  override fun a(list: List<ListItem>?): List<ListItem>? {
    return list?.filter { it !is Channel }
  }
}
