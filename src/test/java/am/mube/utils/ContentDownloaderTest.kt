/*
 * Checks how ContentDownloader and PlaylistManager react when Robolectric's DownloadManager
 * reports a download complete. download builds a Content, enqueues it through ContentDownloader,
 * and finds its request by matching the download's URI against the song's sPath. complete sets
 * that request's status, broadcasts ACTION_DOWNLOAD_COMPLETE with its id, and idles the main
 * looper so the receiver runs before the assertions.
 */
package am.mube.utils

import am.mube.model.playlist.Content
import am.mube.player.queue.PlaylistManager
import am.mube.pref.Download
import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDownloadManager
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ContentDownloaderTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val downloads = activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

    private fun download(id: String): ShadowDownloadManager.ShadowRequest {
        // The sixth argument is the address that download matches against COLUMN_URI as sPath.
        val song = Content(id, "Song", "Artist", null, null, "http://127.0.0.1:1/$id.m4a", null, "3:25", 1L, arrayListOf())
        ContentDownloader.download(activity, song)
        downloads.query(DownloadManager.Query()).use { c ->
            while (c.moveToNext()) if (c.getString(c.getColumnIndex(DownloadManager.COLUMN_URI)) == song.sPath)
                // The outer shadowOf gives the manager's shadow to look up the Request by id; the
                // inner one gives the request's shadow, whose status and destination tests read
                // and set.
                return shadowOf(shadowOf(downloads).getRequest(c.getLong(c.getColumnIndex(DownloadManager.COLUMN_ID))))
        }
        // Reached only when no enqueued download has the song's address.
        throw AssertionError("nothing enqueued for $id")
    }

    private fun complete(request: ShadowDownloadManager.ShadowRequest, status: Int) {
        request.status = status
        activity.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, request.id))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aFailedDownloadRecordsNoLocalPath() {
        val request = download("fail1")
        complete(request, DownloadManager.STATUS_FAILED)
        // A failed download does not put the content in the queue.
        assertFalse("fail1" in PlaylistManager.INSTANCE.contentIds)
        // The destination is the id plus the Download format, in the public directory named by the
        // Download path, whether or not the download succeeds.
        assertEquals(File(Environment.getExternalStoragePublicDirectory(Download.instance.path), "fail1" + Download.instance.format), File(request.destination.path))
    }

    @Test
    fun removingADownloadedContentDeletesTheFileItWasSavedAs() {
        val request = download("rm1")
        // The file is written before the success broadcast, so lPath names a real file that
        // removeContent can delete.
        File(request.destination.path).apply { parentFile!!.mkdirs(); writeText("audio") }
        complete(request, DownloadManager.STATUS_SUCCESSFUL)
        val song = PlaylistManager.INSTANCE.contents["rm1"]!!
        // On success, lPath is the path the request was saved to.
        assertEquals(request.destination.path, song.lPath)

        PlaylistManager.INSTANCE.removeContent(song)
        assertFalse(File(song.lPath).exists())
        assertNull(PlaylistManager.INSTANCE.contents["rm1"])
    }
}
