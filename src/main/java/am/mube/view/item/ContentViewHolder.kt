/*
 * Binds a Content item into a list row and wires its play and download actions. bind fills the
 * thumbnail and text, sends row and button clicks to PlaylistManager or to startDownload depending
 * on the button state, and sends long clicks to showSaveDialog. When the item has no local path,
 * bind searches the configured download directory for a file named after the content id, then
 * stores that path, adds the item to PlaylistManager and marks the button PLAYING. showSaveDialog
 * lists the item's url pairs and queues the chosen one with the system DownloadManager.
 */
package am.mube.view.item

import am.mube.R
import am.mube.Res.Ids
import am.mube.tree.RecyclerHolder
import am.mube.buttons.DownloadButton
import am.mube.model.playlist.Content
import am.mube.player.queue.PlaylistManager
import am.mube.utils.ContentDownloader
import am.mube.utils.DurationFormatter
import android.app.AlertDialog
import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.support.design.widget.Snackbar
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import java.io.File
import java.util.concurrent.Executors
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers

/**
 * Every method reaches the row through getView().get() and leaves the view alone when that returns
 * null.
 */
class ContentViewHolder : RecyclerHolder<Content>() {
    override fun getLayoutId() = R.layout.list_item_content

    override fun bind(model: Content, position: Int) {
        getView().get()?.let { v ->
            Glide.with(v.context).load(model.img_l).skipMemoryCache(true).into(v.findViewById<ImageView>(Ids.item_img_thumb))
            v.findViewById<TextView>(Ids.item_txt_title).text = model.title
            v.findViewById<TextView>(Ids.item_txt_artist).text = model.chann
            v.findViewById<TextView>(Ids.item_txt_viewer).text = v.context.getString(R.string.search_viewer, DurationFormatter.formatCount(model.count))
            v.findViewById<TextView>(Ids.item_txt_time).text = v.context.getString(R.string.search_pt, model.ptime)
            v.findViewById<RelativeLayout>(Ids.item_lay_root).setOnClickListener {
                // An item with neither lPath nor sPath is treated as deleted and never reaches
                // PlaylistManager from this click.
                if (model.lPath.isNullOrEmpty() && model.sPath.isNullOrEmpty())
                    Snackbar.make(v, "It's a deleted item", Snackbar.LENGTH_LONG).show()
                else {
                    PlaylistManager.INSTANCE.fetchContent(model)
                    Snackbar.make(v, v.context.getString(R.string.item_snack_play, model.title), Snackbar.LENGTH_LONG).show()
                }
            }

            v.findViewById<DownloadButton>(Ids.item_btn_download).setOnClickListener {
                // PRE starts a download. SUCCEED and PLAYING play the item exactly like a row
                // click. Every other state ignores the click.
                when(v.findViewById<DownloadButton>(Ids.item_btn_download).currentState) {
                    DownloadButton.DownloadState.PRE -> {
                        startDownload(v.findViewById(Ids.item_btn_download), model)
                        Snackbar.make(v, v.context.getString(R.string.item_snack_save, model.title),  Snackbar.LENGTH_SHORT).show()
                    }
                    DownloadButton.DownloadState.SUCCEED, DownloadButton.DownloadState.PLAYING -> {
                        if (model.lPath.isNullOrEmpty() && model.sPath.isNullOrEmpty())
                            Snackbar.make(v, "It's a deleted item",  Snackbar.LENGTH_LONG).show()
                        else {
                            PlaylistManager.INSTANCE.fetchContent(model)
                            Snackbar.make(v, v.context.getString(R.string.item_snack_play, model.title),  Snackbar.LENGTH_LONG).show()
                        }
                    }
                    else -> {}
                }
            }

            // Both long clicks return showSaveDialog's result, which is always true, so the event
            // is always consumed.
            v.findViewById<DownloadButton>(Ids.item_btn_download).setOnLongClickListener { showSaveDialog(model) }
            v.findViewById<RelativeLayout>(Ids.item_lay_root).setOnLongClickListener { showSaveDialog(model) }

            // Without a local path, look for an already downloaded file named after the content id
            if (model.lPath.isNullOrEmpty())
                // The filter removes every occurrence of downloadFormat from a file name and
                // compares the rest with _id. For example, if downloadFormat were ".mp3", then
                // "abc.mp3" matches id "abc". listFiles yields null when the directory cannot be
                // listed, and the null checks below cover that case.
                Observable.just(Environment.getExternalStoragePublicDirectory(downloadPath).listFiles { _, name -> name.replace(downloadFormat, "") == model._id })
                    .subscribeOn(ioScheduler)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(Action1<Array<File>> {
                        // This runs on the main thread after observeOn. It stores the first match
                        // as lPath and adds the item to the playlist before the subscriber below
                        // changes the button.
                        if (it.isNullOrEmpty().not()) {
                            model.lPath = it?.firstOrNull()?.path
                            PlaylistManager.INSTANCE.addContent(model)
                        }
                    })
                    .subscribe(Action1<Array<File>> {
                        if (it.isNullOrEmpty().not())
                            // The button moves to PLAYING only when a matching file was found.
                            // Otherwise it keeps its current state.
                            v.findViewById<DownloadButton>(Ids.item_btn_download).currentState = DownloadButton.DownloadState.PLAYING
                    }, ErrorLogger)
            else {
                // When lPath is already set, the item counts as downloaded, so no directory search
                // runs.
                v.findViewById<DownloadButton>(Ids.item_btn_download).currentState = DownloadButton.DownloadState.PLAYING
                PlaylistManager.INSTANCE.addContent(model)
            }
        }
    }

    /**
     * @param model Content
     */
    fun startDownload(button: DownloadButton, model: Content) {
        // Total size is derived from the digits of the play time
        val parseDuration = model.ptime?.replace(":", "")?.toLongOrNull() ?: 100L
        // ptime's digits become the number. "3:45" gives 345 and a totalSize of 34500. A null or
        // non-numeric ptime falls back to 100, giving 10000.
        button.totalSize = parseDuration * 100L
        // The item joins the playlist before the animation starts, whether or not the download
        // later runs.
        PlaylistManager.INSTANCE.addContent(model)
        // The download is requested only from the animation callback, and only while the view is
        // still held and the call on it returns non-null.
        button.startPreAnimation {
            getView().get()?.let { view ->
                com.c.a.b.a_2.a(view)?.let { activity ->
                    ContentDownloader.downloadWithPermissions(activity, model)
                }
            }
        }
    }

    /**
     * @param model Content
     * @return Boolean
     */
    fun showSaveDialog(model: Content): Boolean {
        getView().get()?.let { lv ->
            lv.context?.let { c ->
                val labels = model.urls.map { it.first }
                val formats = model.urls.map { it.second }.toTypedArray()
                val d = AlertDialog.Builder(c)
                        .setTitle(c.getString(R.string.convert_title, model.title))
                        .setItems(formats) { _, i ->
                            labels.getOrNull(i)?.let { url ->
                                formats.getOrNull(i)?.let {
                                    // Takes the first SUPPORTED_FORMATS entry, in array order,
                                    // found anywhere in the chosen text. For example, "audio mp4"
                                    // gives "mp4". Text with no match gives "", so the file name
                                    // ends in a bare dot.
                                    val availableFormat = SUPPORTED_FORMATS.filter { sf -> it.contains(sf) }.firstOrNull() ?: ""
                                    (c.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager?)?.let { dm ->
                                        val request = DownloadManager.Request(Uri.parse(url))
                                                .apply {
                                                    setTitle(model.title)
                                                    // The file name is the title with all whitespace,
                                                    // slashes and backslashes removed. For example, "My
                                                    // Song / Live" with "mp3" becomes "MySongLive.mp3"
                                                    // in the public Downloads directory.
                                                    setDestinationInExternalPublicDir(
                                                            downloadDirectory,
                                                            model.title.replace(whitespaceRegex, "").replace(pathSeparatorRegex, "") + "." + availableFormat
                                                    )
                                                }

                                        // The returned download id is not kept, so this holder
                                        // does not follow the download's progress.
                                        dm.enqueue(request)
                                    }
                                }
                            }
                        }
                        .create()
                // Touching outside the dialog closes it without queuing anything.
                d.setCanceledOnTouchOutside(true)
                d.show()
            }
        }
        return true
    }

    companion object {
        val SUPPORTED_FORMATS = arrayOf(
                "mp4",
                "mp3",
                "webp",
                "webm",
                "3gp",
                "m4a"
        )
        val downloadDirectory = Environment.DIRECTORY_DOWNLOADS
        /**
         * Shared by every holder. It is a work-stealing pool on Android N and later, and a cached
         * thread pool on earlier versions.
         */
        val ioScheduler = Schedulers.from(
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) Executors.newWorkStealingPool()
                else Executors.newCachedThreadPool()
        )
        /**
         * Path and format are read from the Download preferences on first use and then kept for
         * the life of the process. Later preference changes are not seen here.
         */
        private val downloadPathLazy = lazy { DownloadPathProvider.getPath() }
        private val downloadFormatLazy = lazy { DownloadFormatProvider.getFormat() }
        val downloadPath get() = downloadPathLazy.value
        val downloadFormat get() = downloadFormatLazy.value
        val whitespaceRegex = Regex("\\s")
        private val pathSeparatorRegex = Regex("[/\\\\]")
    }
}
