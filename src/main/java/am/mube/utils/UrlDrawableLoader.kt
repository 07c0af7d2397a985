package am.mube.utils

import android.content.res.Resources
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import c.a.a.a
import java.net.HttpURLConnection
import java.net.URL

object UrlDrawableLoader {

    fun loadDrawable(resources: Resources, url: String): Drawable = loadWith(url) { decodeDrawable(resources, it) }

    fun loadWith(url: String, load: (HttpURLConnection) -> Drawable): Drawable =
            (a { URL(url).openConnection().apply { connect() } }.get() as HttpURLConnection).let { connection ->
                try {
                    load(connection)
                } finally {
                    a { connection.disconnect() }
                }
            }

    fun decodeDrawable(resources: Resources, connection: HttpURLConnection): Drawable =
            a { BitmapDrawable(resources, BitmapFactory.decodeStream(connection.inputStream)) }.get()

}
