package am.mube.utils

import am.mube.model.playlist.Content
import am.mube.player.queue.PlaylistManager
import am.mube.pref.Download
import android.Manifest
import android.app.Activity
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import java.io.File

/**
 * Downloads the audio of a content into the public [Download.path] folder as <id><[Download.format]>
 * and records the local path in the content and the queue once the download has succeeded.
 */
object ContentDownloader {
    private const val REQUEST_STORAGE = 1001

    fun downloadWithPermissions(activity: Activity, content: Content) = Permissions.downloadWithPermissions(activity, content)

    /**
     * @param visibility how the download shows in the notifications
     */
    @JvmOverloads
    fun download(context: Context, content: Content, visibility: Int = DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED) {
        val url = content.sPath
        if (url.isNullOrBlank()) return
        val file = File(Environment.getExternalStoragePublicDirectory(Download.instance.path), content._id + Download.instance.format)
        val app = context.applicationContext
        val dm = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val id = dm.enqueue(DownloadManager.Request(Uri.parse(url))
                .setTitle(content.title)
                .setNotificationVisibility(visibility)
                .setDestinationInExternalPublicDir(Download.instance.path, file.name))

        val receiver = object : BroadcastReceiver() {
            override fun onReceive(c: Context, intent: Intent) {
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L) != id) return
                app.unregisterReceiver(this)
                dm.query(DownloadManager.Query().setFilterById(id))?.use {
                    if (it.moveToFirst() && it.getInt(it.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL) {
                        content.lPath = file.path
                        PlaylistManager.INSTANCE.addContent(content)
                    }
                }
            }
        }
        val filter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            app.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
        else
            app.registerReceiver(receiver, filter)
    }

    object Permissions {
        /**
         * Writing to a public folder needs the storage permission before Android 10: without it, ask for it
         * (the user saves again once granted), otherwise download.
         */
        @JvmStatic
        fun downloadWithPermissions(activity: Activity, content: Content) {
            if (Build.VERSION.SDK_INT in Build.VERSION_CODES.M until Build.VERSION_CODES.Q
                    && activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                activity.requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), REQUEST_STORAGE)
            else
                download(activity, content)
        }
    }
}
