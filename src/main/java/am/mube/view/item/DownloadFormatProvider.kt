/*
 * Supplies the download format setting stored in Download preferences.
 */
package am.mube.view.item

import am.mube.pref.Download

object DownloadFormatProvider {
    fun getFormat() = Download.instance.format
}
