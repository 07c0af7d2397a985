/*
 * Fetches an image by URL and turns it into a Drawable, running network steps as Kovenant tasks
 * but blocking on each result; loadWith owns the connection and disconnects it once the decoder
 * returns.
 */
package am.mube.utils

import android.content.res.Resources
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import java.net.HttpURLConnection
import java.net.URL
import nl.komponents.kovenant.task

object UrlDrawableLoader {

    fun loadDrawable(resources: Resources, url: String): Drawable = loadWith(url) { decodeDrawable(resources, it) }

    fun loadWith(url: String, load: (HttpURLConnection) -> Drawable): Drawable =
            (task { URL(url).openConnection().apply { connect() } }.get() as HttpURLConnection).let { connection ->
                try {
                    load(connection)
                } finally {
                    // The disconnect task is not awaited, so the Drawable is returned without
                    // waiting for teardown.
                    task { connection.disconnect() }
                }
            }

    fun decodeDrawable(resources: Resources, connection: HttpURLConnection): Drawable =
            task { BitmapDrawable(resources, BitmapFactory.decodeStream(connection.inputStream)) }.get()

}
