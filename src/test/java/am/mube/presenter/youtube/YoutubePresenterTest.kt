/*
 * Exercises YoutubePresenter end to end against two local HTTP servers started once for the class,
 * whose addresses reach the presenter through the mube.api and mube.convert system properties.
 * Each test calls a presenter method with a success and a fail callback, and await pumps the
 * Robolectric main looper until one of them fires, rethrowing a failure so it becomes the test's
 * error. Results are checked against the servers' fixed catalogue: page tokens, the kinds of
 * items, ordering by view count, and fields that later requests fill into items already returned.
 * The last test points mube.api at a closed port and restores it in finally, so later tests still
 * reach the running server.
 */
package am.mube.presenter.youtube

import am.mube.model.playlist.Channel
import am.mube.model.playlist.Content
import am.mube.model.playlist.Playlist
import am.mube.tree.ListItem
import com.sun.net.httpserver.HttpServer
import java.util.concurrent.atomic.AtomicReference
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import server.ConvertServer
import server.VideoApiServer

// Through YoutubePresenter against the stand-in video API and conversion servers (catalogue: stubs/server/catalogue.tsv)
@RunWith(RobolectricTestRunner::class)
class YoutubePresenterTest {

    /**
     * The servers are shared by every test of the class; port 0 lets the system pick a free port,
     * which is read back from address.port.
     */
    companion object {
        private lateinit var api: HttpServer
        private lateinit var convert: HttpServer

        @BeforeClass @JvmStatic
        fun startServers() {
            api = VideoApiServer.start(0)
            convert = ConvertServer.start(0)
            // Set before any test runs, so every presenter built afterwards sees these addresses.
            System.setProperty("mube.api", "http://127.0.0.1:${api.address.port}/")
            System.setProperty("mube.convert", "http://127.0.0.1:${convert.address.port}/")
        }

        @AfterClass @JvmStatic
        fun stopServers() {
            // stop(0) closes without waiting for open exchanges; clearing the properties keeps
            // them from reaching other test classes run in the same JVM.
            api.stop(0)
            convert.stop(0)
            System.clearProperty("mube.api")
            System.clearProperty("mube.convert")
        }
    }

    /**
     * Lazy, so each test instance builds its own presenter on first use, after startServers has
     * set the properties.
     */
    private val presenter by lazy { YoutubePresenter(RuntimeEnvironment.getApplication()) }

    /**
     * Polls done, idling the main looper between checks so that posted callbacks run, and fails
     * with "waited for ..." once 15 seconds (15_000_000_000 ns) have passed.
     */
    private fun until(what: String, done: () -> Boolean) {
        val end = System.nanoTime() + 15_000_000_000
        while (!done()) {
            ShadowLooper.idleMainLooper()
            assertTrue("waited for $what", System.nanoTime() < end)
            Thread.sleep(10)
        }
    }

    // runs a presenter call and waits for its success (returned) or fail (thrown) callback
    private fun <T> await(call: ((T) -> Unit, (Throwable) -> Unit) -> Unit): T {
        // The test instance itself marks "no answer yet", so a null success value, as sharedInfo
        // gives for an unknown id, still counts as an answer; the check uses identity (!==), not
        // equals.
        val answer = AtomicReference<Any?>(this)
        call({ answer.set(it) }, { answer.set(it) })
        until("an answer") { answer.get() !== this }
        (answer.get() as? Throwable)?.let { throw it }
        @Suppress("UNCHECKED_CAST")
        return answer.get() as T
    }

    /**
     * Packs the two-argument success callback into one Pair of page token and items.
     */
    private fun search(query: String) = await<Pair<String?, List<ListItem>?>> { done, fail ->
        presenter.search(query, { token, items -> done(token to items) }, fail)
    }

    /**
     * A null list gives no titles; any item that is neither Content nor Channel is cast to
     * Playlist, so another kind throws ClassCastException.
     */
    private fun List<ListItem>?.titles() = orEmpty().map {
        when (it) { is Content -> it.title; is Channel -> it.title; else -> (it as Playlist).title }
    }

    @Test
    fun defaultListIsThePopularVideosWithChannelViewsAndPlayTime() {
        val (token, items) = await<Pair<String?, List<ListItem>?>> { done, fail ->
            presenter.defaultList({ t, list -> done(t to list) }, fail)
        }
        // The popular list comes as a page of 10 with a token for the next one.
        assertEquals("CA10", token)
        val contents = items!!.map { it as Content }
        assertEquals(10, contents.size)
        // A list equal to its own descending sort by count is ordered by view count.
        assertEquals(contents.sortedByDescending { it.count }, contents)
        // Coffee Shop Lofi, PT6M57S, 9782264 views: the most viewed of the catalogue
        assertEquals(listOf("Coffee Shop Lofi", "Lofi Harbor", "6:57", 9782264L),
                contents[0].run { listOf(title, chann, ptime, count) })
        // Every content carries both thumbnail addresses.
        assertTrue(contents.all { it.img_l!!.endsWith("/default.png") && it.img_h!!.endsWith("/high.png") })
    }

    @Test
    fun searchListsVideosChannelsAndPlaylistsAndNothingForNoMatch() {
        val (token, items) = search("rain")
        assertEquals("CA10", token)
        // One search mixes all three kinds of item.
        assertEquals(setOf(Channel::class, Playlist::class, Content::class), items!!.map { it::class }.toSet())
        assertTrue(items.titles().containsAll(listOf("Rain Piano Studio", "Rainy Day Piano", "Nocturne in Blue")))

        val (noToken, none) = search("no such song anywhere")
        // No match gives a null token and an empty list rather than a null one.
        assertNull(noToken)
        assertEquals(emptyList<ListItem>(), none)
    }

    @Test
    fun nextPagesRunUntilTheLastToken() {
        // Each page is a (token, items) pair; the loop follows tokens from the default list until
        // a page returns a null token.
        val pages = mutableListOf(await<Pair<String?, List<ListItem>?>> { done, fail ->
            presenter.defaultList({ t, list -> done(t to list) }, fail)
        })
        while (pages.last().first != null) {
            pages += await<Pair<String?, List<Content>?>> { done, fail ->
                presenter.nextList(pages.last().first!!, { t, list -> done(t to list) }, fail)
            }
        }
        val all = pages.flatMap { it.second!! }.map { it as Content }
        // Pages of 10, 10, 10 and 6 give 4 pages and 36 distinct ids.
        assertEquals(4, pages.size)
        assertEquals(36, all.map { it._id }.toSet().size)
        // The ordering holds across page boundaries, not only within a page.
        assertEquals(all.sortedByDescending { it.count }, all)

        // The second page of the "rain" search is its last, and it shares no title with the first.
        val (token, first) = search("rain")
        val (last, second) = await<Pair<String?, List<ListItem>?>> { done, fail ->
            presenter.nextPage("rain", token!!, { t, list -> done(t to list) }, fail)
        }
        assertNull(last)
        assertEquals(listOf("Jazz for Rainy Days"), second.titles())
        assertTrue(first.titles().intersect(second.titles().toSet()).isEmpty())
    }

    @Test
    fun aChannelAndAPlaylistOfTheSearchFillWithTheirVideos() {
        val items = search("rain piano studio").second!!
        val channel = items.filterIsInstance<Channel>().single()
        // A channel's videos and playlists arrive after the search itself has answered, so the
        // test waits for 8 children: 6 videos and 2 playlists.
        until("the channel's videos and playlists") { channel.childItems.size == 8 }
        assertEquals(6, channel.childItems.count { it is Content })
        assertEquals(listOf("Rainy Day Piano", "Piano to Sleep"), channel.childItems.filterIsInstance<Playlist>().map { it.title })

        val playlist = items.filterIsInstance<Playlist>().first { it.title == "Rainy Day Piano" }
        until("the playlist's videos") { playlist.childItems.size == 3 }
        assertEquals(listOf("Rain on the Window - Piano", "Autumn Rain Piano Cover", "Soft Piano and Rain Sounds"),
                playlist.childItems.titles())
    }

    @Test
    fun aSharedVideoGivesItsInfoAndAnUnknownOneNothing() {
        // sharedInfo looks a video up by id; an unknown id answers null through the success
        // callback, not the fail one.
        val content = await<Content?> { done, fail -> presenter.sharedInfo("Ywu4sNcQK_Z", done, fail) }!!
        assertEquals(listOf("Ywu4sNcQK_Z", "Nocturne in Blue", "Rain Piano Studio", "1:54"),
                listOf(content._id, content.title, content.chann, content.ptime))
        assertNull(await<Content?> { done, fail -> presenter.sharedInfo("AAAAAAAAAAA", done, fail) })
    }

    @Test
    fun statisticsAndAudioAddressesAreFilledIntoEachContent() {
        val contents = search("sleep").second!!.filterIsInstance<Content>()
        assertEquals(listOf("Piano for Sleep (1 hour)"), contents.map { it.title })
        val content = contents[0]
        // Statistics and audio addresses are filled in after the search answers, so the test waits
        // for a count, an sPath and two urls.
        until("statistics and audio addresses") { content.count > 0 && content.sPath != null && content.urls.size == 2 }
        assertEquals("1:01:14", content.ptime)
        assertEquals(974260L, content.count)
        // Audio addresses are the convert server's address followed by audio/, the video id and an
        // extension.
        val base = System.getProperty("mube.convert") + "audio/" + content._id
        assertEquals(listOf("$base.mp3", "$base.m4a"), content.urls.map { it.first })
        // Each label starts with its address's extension, so the .m4a address has a label
        // beginning with m4a.
        assertTrue(content.urls.all { it.second!!.startsWith(it.first!!.substringAfterLast('.')) })
        // sPath is the m4a address, the second of the two urls.
        assertEquals("$base.m4a", content.sPath)
    }

    @Test
    fun anUnreachableVideoApiReachesTheFailCallback() {
        // Starting and at once stopping a server yields a port on which nothing listens.
        val dead = VideoApiServer.start(0).apply { stop(0) }.address.port
        System.setProperty("mube.api", "http://127.0.0.1:$dead/")
        try {
            val error = AtomicReference<Throwable>()
            // A new presenter, built after the property change, instead of the shared lazy one.
            YoutubePresenter(RuntimeEnvironment.getApplication()).defaultList({ _, _ -> }, { error.set(it) })
            until("the failure") { error.get() != null }
            // A failed connection reaches the fail callback as an IOException.
            assertTrue(error.get() is java.io.IOException)
        } finally {
            // Restored even when the test fails, so later tests reach the live server.
            System.setProperty("mube.api", "http://127.0.0.1:${api.address.port}/")
        }
    }
}
