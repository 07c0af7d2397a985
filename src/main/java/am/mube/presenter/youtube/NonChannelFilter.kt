/*
 * Drops Channel entries from a list of items and returns a new list, or null when given null.
 */
package am.mube.presenter.youtube

import am.mube.tree.ListItem
import am.mube.model.playlist.Channel
import rx.functions.Func1

object NonChannelFilter : Func1<List<ListItem>?, List<ListItem>?> {

  override fun call(list: List<ListItem>?): List<ListItem>? {
    return list?.filter { it !is Channel }
  }
}
