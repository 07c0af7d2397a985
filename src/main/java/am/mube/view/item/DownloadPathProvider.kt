/*
 * Supplies the download path setting stored in Download preferences.
 */
package am.mube.view.item

import am.mube.pref.Download

object DownloadPathProvider {
    fun getPath() = Download.instance.path
}
