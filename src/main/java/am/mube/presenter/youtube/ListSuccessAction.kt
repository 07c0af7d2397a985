/*
 * Unpacks a page pair of next-page token and item list into the two-argument success callback.
 */
package am.mube.presenter.youtube

import am.mube.tree.ListItem

class ListSuccessAction(val success: (String?, List<ListItem>?) -> Unit): (Pair<String?, List<ListItem>?>) -> Unit {

    override fun invoke(page: Pair<String?, List<ListItem>?>) = success(page.first, page.second)
}
