/*
 * Binds a list of Content items into RecyclerView rows with thumbnail, title, channel, view count
 * and play time, and wires each row's tap, long-press and download button. When an item has no
 * local path, binding lists the public directory named in the Download preferences and looks for a
 * file matching the item's id. A match stores the path, adds the item to PlaylistManager and
 * switches the button to PLAYING on the main thread. Each ViewHolder keeps that lookup's
 * Subscription, so onViewRecycled can cancel it and reset the button before the holder shows
 * another item.
 */
package am.mube.view.adapter

import am.mube.R
import am.mube.buttons.DownloadButton
import am.mube.model.playlist.Content
import am.mube.player.queue.PlaylistManager
import am.mube.pref.Download
import am.mube.utils.ContentDownloader
import am.mube.utils.DurationFormatter

import android.app.Activity
import android.app.AlertDialog
import android.os.Environment
import android.support.design.widget.Snackbar
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide

import java.util.concurrent.Executors

import rx.Observable
import rx.Scheduler
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class ContentAdapter(val context: Activity,
                     var data: List<Content>)
    : RecyclerView.Adapter<ContentAdapter.ViewHolder>() {
    
    companion object {
        /**
         * Lives in the companion object, so every adapter instance shares one cached thread pool;
         * it creates threads on demand and reuses idle ones.
         */
        val ioScheduler: Scheduler = Schedulers.from(Executors.newCachedThreadPool())
        /**
         * Both values are read from Download.instance on first access and then kept for the life
         * of the process.
         */
        val path by lazy { Download.instance.path }
        val format by lazy { Download.instance.format }
        private val whitespaceRegex = Regex("\\s")
    }
    
    fun setupDownloadButton(button: DownloadButton, c: Content) {
        // The total size is estimated from the play time digits
        val sizeSeed = c.ptime?.replace(oldValue = ":", newValue = "")?.toLongOrNull() ?: 100L
        button.totalSize = sizeSeed * 100
        // The download is passed as the callback to startPreAnimation rather than being started
        // here directly.
        button.startPreAnimation {
            ContentDownloader.downloadWithPermissions(context, c)
        }
    }
    
    /**
     * Without the reset and the unsubscribe, a reused holder could keep the old item's selection
     * or button state. A still-pending lookup could also set PLAYING on a row now showing another
     * item.
     */
    override fun onViewRecycled(h: ViewHolder) {
        super.onViewRecycled(h)
        h.item_lay_root.isSelected = false
        h.item_btn_download.reset()
        h.lookup?.unsubscribe()
    }
    
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A position outside data leaves the holder unbound instead of throwing.
        data.getOrNull(position)?.let { content ->
            Glide.with(context)
                    .load(content.img_l)
                    .skipMemoryCache(true)
                    .into(holder.item_img_thumb)
            
            if (content.lPath.isNullOrEmpty().not()) {
                holder.item_btn_download.currentState = DownloadButton.DownloadState.PLAYING
            }
            
            holder.item_txt_title.text = content.title
            holder.item_txt_channel.text = content.chann
            holder.item_txt_viewer.text = context.getString(R.string.search_viewer, DurationFormatter.formatCount(content.count))
            holder.item_txt_time.text = context.getString(R.string.search_pt, content.ptime)
            holder.item_lay_root.setOnClickListener {
                PlaylistManager.INSTANCE.fetchContent(content)
            }
            holder.item_btn_download.setOnClickListener {
                // In PRE, a tap starts a download. In SUCCEED or PLAYING, it plays the item. Any
                // other state ignores the tap.
                when (holder.item_btn_download.currentState) {
                    DownloadButton.DownloadState.PRE -> {
                        setupDownloadButton(holder.item_btn_download, content)
                        Snackbar.make(
                                holder.itemView,
                                context.getString(R.string.item_snack_save, content.title),
                                Snackbar.LENGTH_SHORT
                        ).show()
                    }
                    DownloadButton.DownloadState.SUCCEED,
                    DownloadButton.DownloadState.PLAYING -> {
                        with (content) {
                            // An item with neither a local path nor sPath is reported as deleted.
                            // The labelled return exits only this click lambda.
                            if (lPath.isNullOrEmpty() && sPath.isNullOrEmpty()) {
                                Snackbar.make(holder.itemView, "It's a deleted item", Snackbar.LENGTH_LONG).show()
                                return@setOnClickListener
                            }
            
                            PlaylistManager.INSTANCE.fetchContent(content)
                            Snackbar.make(
                                    holder.itemView,
                                    context.getString(R.string.item_snack_play, content.title),
                                    Snackbar.LENGTH_LONG
                            ).show()
                        }
                    }
                    else -> {}
                }
            }
            
            holder.item_lay_root.setOnLongClickListener {
                with(
                        AlertDialog.Builder(context).setItems(arrayOf("삭제")) { _, _ ->
                            PlaylistManager.INSTANCE.removeContent(content)
                            // The position is read when the dialog item is chosen, not at bind
                            // time, so it accounts for rows removed since binding.
                            val at = holder.adapterPosition
                            data.getOrNull(at)?.let {
                                (data as ArrayList<Content>).remove(it)
                            }
                            notifyItemRemoved(at)
                        }.create()
                ) {
                    setCanceledOnTouchOutside(true)
                    show()
                }
                // Returning true consumes the long press, so the root's click listener does not
                // also fire.
                true
            }
            
            if (content.lPath.isNullOrEmpty()) {
                // A file matches when its name, with the format string removed, equals the item's
                // _id. For example, with format ".x" and _id "abc", the file "abc.x" matches.
                holder.lookup = Observable.just(Environment
                        .getExternalStoragePublicDirectory(path)
                        .listFiles { _, filename -> filename.replace(oldValue = format, newValue = "") == content._id })
                        .subscribeOn(ioScheduler)
                        .observeOn(AndroidSchedulers.mainThread())
                        .map { files -> files.size to files.firstOrNull()?.path }
                        .doOnNext { (size, path) ->
                            if (size > 0) {
                                // Runs on the main thread after observeOn. Storing lPath makes
                                // later binds of this item take the else branch and skip the
                                // lookup.
                                content.lPath = path
                                PlaylistManager.INSTANCE.addContent(content)
                            }
                        }
                        .subscribe({ (size) ->
                            if (size > 0) {
                                holder.item_btn_download.currentState = DownloadButton.DownloadState.PLAYING
                            }
                        }, { e -> e.printStackTrace() })
            }
            else {
                holder.item_btn_download.currentState = DownloadButton.DownloadState.PLAYING
                // This branch runs on every bind of an item that already has a local path, so
                // addContent is called again on each rebind.
                PlaylistManager.INSTANCE.addContent(content)
            }
        }
    }
    
    override fun getItemCount() = data.size
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_content, parent, false))
    }
    
    /**
     * This is an inner class, so each holder keeps a reference to its adapter. Each view is looked
     * up on first access and then cached.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val item_lay_root by lazy { view.findViewById(R.id.item_lay_root) as RelativeLayout }
        val item_img_thumb by lazy { view.findViewById(R.id.item_img_thumb) as ImageView }
        val item_txt_title by lazy { view.findViewById(R.id.item_txt_title) as TextView }
        val item_txt_channel by lazy { view.findViewById(R.id.item_txt_artist) as TextView }
        val item_txt_viewer by lazy { view.findViewById(R.id.item_txt_viewer) as TextView }
        val item_txt_time by lazy { view.findViewById(R.id.item_txt_time) as TextView }
        val item_btn_download by lazy { view.findViewById(R.id.item_btn_download) as DownloadButton }
        /**
         * Set only when a lookup starts in onBindViewHolder, and cancelled in onViewRecycled.
         */
        var lookup: Subscription? = null
    }
}
