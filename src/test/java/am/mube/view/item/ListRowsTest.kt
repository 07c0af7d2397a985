/*
 * Binds Content, Channel and Playlist rows through a TreeAdapter in a RecyclerView laid out
 * 1080x4000, then clicks their views and checks the effect on the adapter's data, on
 * PlaylistManager's queue and favourites, on the Realm store and on DownloadManager requests.
 * settle is the common wait: it idles the main looper and lays the list out again until a
 * condition holds and every row shows a title, failing after 15 seconds. show adds items and
 * settles, row returns a bound row's view, and requestsFor lists enqueued downloads by URI.
 * Because PlaylistManager state is static, tearDown empties it after each test.
 */
package am.mube.view.item

import am.mube.R
import am.mube.buttons.DownloadButton
import am.mube.model.playlist.Channel
import am.mube.model.playlist.Content
import am.mube.model.playlist.Favorite
import am.mube.model.playlist.Playlist
import am.mube.player.queue.PlaylistManager
import am.mube.pref.Download
import am.mube.tree.ItemHolder
import am.mube.tree.ListItem
import am.mube.tree.TreeAdapter
import am.mube.utils.realm.RealmHolder
import android.app.AlertDialog
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.sackcentury.shinebuttonlib.ShineButton
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDownloadManager
import java.io.File
import java.time.Duration
import java.util.LinkedList

/** The list rows as MainFragment joins them: a TreeAdapter mapping contents, channels and playlists to their holders. */
@RunWith(RobolectricTestRunner::class)
class ListRowsTest {
    private lateinit var activity: AppCompatActivity
    private lateinit var list: RecyclerView
    /**
     * Each item kind gets a new holder and other kinds get null; the cast is unchecked because
     * each holder is typed to its own kind.
     */
    private val adapter = object : TreeAdapter(LinkedList()) {
        @Suppress("UNCHECKED_CAST")
        override fun holderFor(item: ListItem): ItemHolder<ListItem>? = when (item) {
            is Content -> ContentViewHolder()
            is Channel -> ChannelViewHolder()
            is Playlist -> PlaylistViewHolder()
            else -> null
        } as ItemHolder<ListItem>?
    }
    /**
     * A getter, so the service is taken from the activity created in setUp each time.
     */
    private val downloads get() = activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        list.adapter = adapter
        activity.setContentView(list)
    }

    /** The queue and the favourites are static: leave them empty for the next test. */
    @After
    fun tearDown() {
        PlaylistManager.INSTANCE.contentIds.toList().forEach { PlaylistManager.INSTANCE.removeContentById(it) }
        PlaylistManager.INSTANCE.favorites.toList().forEach { PlaylistManager.INSTANCE.removeFavorite(it) }
        PlaylistManager.INSTANCE.contents.clear()
        PlaylistManager.INSTANCE.setCurrentContent(null)
    }

    private fun content(id: String, path: String? = "http://127.0.0.1:1/$id.m4a") =
            Content(id, "Song $id", "Artist", null, null, path, null, "3:25", 1200L, arrayListOf("http://127.0.0.1:1/$id.mp4" to "mp4 360p", "http://127.0.0.1:1/$id.webm" to "webm audio"))

    /** Runs the main looper until the background work the rows start has come back, every row is bound and [done] holds. */
    private fun settle(done: () -> Boolean = { true }) {
        val end = System.currentTimeMillis() + 15000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            // 4000 px is tall enough for every row these tests add to be laid out and bound.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 4000)
            // A row counts as bound once its title is non-empty; a missing row keeps the loop
            // going.
            if (done() && (0 until adapter.itemCount).all { row(it)?.findViewById<TextView>(R.id.item_txt_title)?.text?.isNotEmpty() == true }) return
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
        throw AssertionError("the list did not settle")
    }

    private fun show(vararg items: ListItem) {
        items.forEach { adapter.addItem(it) }
        // The last item's row existing means every added item has been laid out.
        settle { adapter.itemCount == items.size && row(items.size - 1) != null }
    }

    private fun row(position: Int): View? = list.findViewHolderForAdapterPosition(position)?.itemView

    private fun storedFavorites(id: String): Int {
        var count = 0
        // The count is taken inside a transaction and passed out through the lambda's captured
        // variable.
        Realm.getInstance(RealmHolder.INSTANCE.config).executeTransaction(Realm.Transaction { count = it.where(Favorite::class.java).equalTo("id", id).findAll().size })
        return count
    }

    /**
     * Can return several requests for one address; tests use single() to assert there is exactly
     * one.
     */
    private fun requestsFor(url: String): List<DownloadManager.Request> {
        val found = ArrayList<DownloadManager.Request>()
        downloads.query(DownloadManager.Query()).use { c ->
            while (c.moveToNext()) if (c.getString(c.getColumnIndex(DownloadManager.COLUMN_URI)) == url)
                found.add(shadowOf(downloads).getRequest(c.getLong(c.getColumnIndex(DownloadManager.COLUMN_ID))))
        }
        return found
    }

    @Test
    fun channelAndPlaylistRowsExpandToTheirVideosAndCollapse() {
        val channel = Channel("ch-x", "Channel", null, null, false, arrayListOf(content("cx1"), content("cx2")))
        val playlist = Playlist("pl-x", "Playlist", null, null, arrayListOf<ListItem>(content("px1")))
        show(channel, playlist)

        // Expanding the channel inserts its two videos right after it, giving 4 rows.
        row(0)!!.findViewById<View>(R.id.item_lay_root).performClick()
        settle { adapter.itemCount == 4 }
        assertEquals(listOf(channel, channel.childItems[0], channel.childItems[1], playlist), adapter.data.toList())
        assertTrue(channel.isExpanded)

        // The playlist is now row 3; expanding it appends its one video at the end, giving 5 rows.
        row(3)!!.findViewById<View>(R.id.item_lay_root).performClick()
        settle { adapter.itemCount == 5 }
        assertEquals(playlist.childItems[0], adapter.data.peekLast())

        // Collapsing the channel removes its two videos, so the playlist moves back to row 1.
        row(0)!!.findViewById<View>(R.id.item_lay_root).performClick()
        settle { adapter.itemCount == 3 }
        assertFalse(channel.isExpanded)
        row(1)!!.findViewById<View>(R.id.item_lay_root).performClick()
        settle { adapter.itemCount == 2 }
        assertEquals(listOf<ListItem>(channel, playlist), adapter.data.toList())
    }

    @Test
    fun playAllQueuesTheVideosAndPlaysTheFirst() {
        val first = content("pa1")
        // pa3 has a null path, the case the later assertion checks is left out of the queue.
        val channel = Channel("ch-pa", "Channel", null, null, false, arrayListOf(first, content("pa2"), content("pa3", path = null)))
        val played = ArrayList<Int>()
        val listener = object : PlaylistManager.PlaylistListener {
            override fun onIndexChanged(index: Int) { played.add(index) }
            override fun onMetadataChanged(metadata: android.media.MediaMetadata?) {}
        }
        PlaylistManager.INSTANCE.addListener(listener)
        show(channel)

        row(0)!!.findViewById<View>(R.id.item_btn_play_all).performClick()
        // Waits until both playable videos are queued and an index change has been heard.
        settle { PlaylistManager.INSTANCE.contentIds.containsAll(listOf("pa1", "pa2")) && played.isNotEmpty() }
        PlaylistManager.INSTANCE.removeListener(listener)
        assertFalse("a video without an audio address is not queued", "pa3" in PlaylistManager.INSTANCE.contentIds)
        assertEquals(first, PlaylistManager.INSTANCE.currentContent)
        // The last index reported is pa1's position in the queue.
        assertEquals(PlaylistManager.INSTANCE.contentIds.indexOf("pa1"), played.last())
    }

    @Test
    fun saveAllDownloadsTheVideosOfAPlaylist() {
        val playlist = Playlist("pl-sa", "Playlist", null, null, arrayListOf<ListItem>(content("sa1"), content("sa2")))
        show(playlist)

        row(0)!!.findViewById<View>(R.id.item_btn_download_all).performClick()
        // Waiting for sa2's request means both downloads are enqueued; sa1 must then have exactly
        // one.
        settle { requestsFor("http://127.0.0.1:1/sa2.m4a").isNotEmpty() }
        val request = shadowOf(requestsFor("http://127.0.0.1:1/sa1.m4a").single())
        assertTrue(request.destination.path.endsWith("${Download.instance.path}/sa1${Download.instance.format}"))
    }

    @Test
    fun favouriteStarAddsTheChannelToTheFavouritesAndTheirStoreAndRemovesIt() {
        val channel = Channel("ch-fav", "Channel", null, null, false, arrayListOf())
        show(channel)
        val star = row(0)!!.findViewById<ShineButton>(R.id.item_btn_favorite)
        assertFalse(star.isChecked)

        // One click adds the channel to the favourites, marks it liked and stores one Realm row
        // with its id.
        star.performClick()
        settle()
        assertTrue(channel in PlaylistManager.INSTANCE.favorites)
        assertTrue(channel.isLike)
        assertEquals(1, storedFavorites("ch-fav"))

        // A different object with the same id shows a checked star, and unchecking it removes the
        // favourite by id from both the list and the store.
        val again = Channel("ch-fav", "Channel", null, null, false, arrayListOf()) // as a new search gives it
        adapter.addItem(again)
        settle { row(1) != null }
        val againStar = row(1)!!.findViewById<ShineButton>(R.id.item_btn_favorite)
        assertTrue(againStar.isChecked)
        againStar.performClick()
        settle()
        assertTrue(PlaylistManager.INSTANCE.favorites.none { it.id == "ch-fav" })
        assertEquals(0, storedFavorites("ch-fav"))
    }

    @Test
    fun downloadButtonDownloadsAndEndsMarkedAsDownloaded() {
        val song = content("dl1")
        show(song)
        val button = row(0)!!.findViewById<DownloadButton>(R.id.item_btn_download)
        assertEquals(DownloadButton.DownloadState.PRE, button.currentState)

        button.performClick()
        val request = shadowOf(requestsFor("http://127.0.0.1:1/dl1.m4a").single())
        val states = LinkedHashSet<DownloadButton.DownloadState>()
        var tasks = 0
        // Runs one main-looper task at a time, up to 100000, recording each state; the
        // LinkedHashSet keeps first-seen order, so the asserted list is the order the states
        // appeared in.
        while (button.currentState != DownloadButton.DownloadState.PLAYING && tasks++ < 100_000) {
            states.add(button.currentState)
            // Cleared before each task, so wasInvalidated afterwards reflects the task that
            // reached PLAYING.
            shadowOf(button).clearWasInvalidated()
            shadowOf(Looper.getMainLooper()).runOneTask()
        }
        assertTrue("the button is drawn again as PLAYING", shadowOf(button).wasInvalidated())
        states.add(button.currentState)
        assertEquals(listOf(DownloadButton.DownloadState.PRE, DownloadButton.DownloadState.DOWNLOADING,
                DownloadButton.DownloadState.SUCCEED, DownloadButton.DownloadState.PLAYING), states.toList())

        // The button reaches PLAYING before completion; the broadcast is what sets lPath.
        request.status = DownloadManager.STATUS_SUCCESSFUL
        activity.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, request.id))
        settle { song.lPath != null }
        assertEquals(File(Environment.getExternalStoragePublicDirectory(Download.instance.path), "dl1" + Download.instance.format).path, song.lPath)
        assertEquals(song.lPath, PlaylistManager.INSTANCE.contents["dl1"]?.lPath)
    }

    @Test
    fun saveDialogListsTheFormatsAndEnqueuesTheChosenOne() {
        show(content("sd1"))
        // A long press opens a dialog listing the labels of the content's urls.
        row(0)!!.findViewById<View>(R.id.item_lay_root).performLongClick()

        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals(listOf("mp4 360p", "webm audio"), shadowOf(dialog).items.map { it.toString() })
        shadowOf(dialog).clickOnItem(1)
        val request = shadowOf(requestsFor("http://127.0.0.1:1/sd1.webm").single())
        // The file goes to the Downloads directory named from title, id and extension: title "Song
        // sd1" and id sd1 give "Songsd1.webm".
        assertTrue(request.destination.path.endsWith("${Environment.DIRECTORY_DOWNLOADS}/Songsd1.webm"))
    }

    @Test
    fun aRowWhoseFileLiesInTheMusicFolderShowsAsDownloaded() {
        // A file already present as id plus format in the music folder is found when the row
        // binds.
        val folder = Environment.getExternalStoragePublicDirectory(Download.instance.path).apply { mkdirs() }
        val file = File(folder, "have1" + Download.instance.format).apply { writeText("audio") }
        val song = content("have1")
        show(song)

        val button = row(0)!!.findViewById<DownloadButton>(R.id.item_btn_download)
        settle { button.currentState == DownloadButton.DownloadState.PLAYING }
        // The found file becomes lPath and the content joins the queue.
        assertEquals(file.path, song.lPath)
        assertTrue("have1" in PlaylistManager.INSTANCE.contentIds)
    }

    @Test
    fun downloadButtonOfARowWithoutAPlayTimeStillDownloads() {
        // An empty play time must not stop the download.
        show(content("pt1").apply { ptime = "" })
        row(0)!!.findViewById<DownloadButton>(R.id.item_btn_download).performClick()
        assertEquals(1, requestsFor("http://127.0.0.1:1/pt1.m4a").size)
    }

    @Test
    fun downloadButtonDrawsWithItsAttributesAtOnceAndAResetMidDownloadStaysReset() {
        val made = DownloadButton(activity)
        // A button built from code has its defaults at once: text size 14 and a fail stroke of 4.
        assertEquals(14f, made.textSize)
        assertEquals(4f, made.failPaint.strokeWidth)

        show(content("rs1"))
        val button = row(0)!!.findViewById<DownloadButton>(R.id.item_btn_download)
        button.performClick()
        var tasks = 0
        // Runs tasks until DOWNLOADING, resets, then runs 5000 more so that pending work cannot
        // move the button out of PRE.
        while (button.currentState != DownloadButton.DownloadState.DOWNLOADING && tasks++ < 1000) shadowOf(Looper.getMainLooper()).runOneTask()
        button.reset()
        repeat(5000) { shadowOf(Looper.getMainLooper()).runOneTask() }
        assertEquals(DownloadButton.DownloadState.PRE, button.currentState)
    }

    @Test
    fun treeAdapterNotifiesAnAddedRowAtItsPosition() {
        val inserted = ArrayList<Int>()
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { inserted.add(positionStart) }
        })
        show(content("tb1"), content("tb2"))
        // Each addItem reports an insert at its own index, 0 and then 1.
        assertEquals(listOf(0, 1), inserted)
    }
}
