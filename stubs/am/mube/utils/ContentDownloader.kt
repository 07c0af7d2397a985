// TEMPORARY stand-in for am.mube.utils.ContentDownloader (list rows issue) until it is in the build.
package am.mube.utils

import am.mube.model.playlist.Content
import android.content.Context

object ContentDownloader {
    @JvmOverloads
    fun download(context: Context, content: Content, visibility: Int = 0) {
    }
}
