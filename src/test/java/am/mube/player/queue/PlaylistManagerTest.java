/*
 * Tests the PlaylistManager singleton directly: queue order, playing by index with wrap-around,
 * repeat and shuffle, removal, re-adding and the fallback to the id saved in CurrentInfo. A
 * listener records each callback as a string in events, so tests can check what was reported and
 * on which thread. Added-content callbacks arrive through the main looper and are awaited by
 * polling; index changes are checked at once. The static helpers content, await and reset are
 * shared with QueueMemoryTest.
 */
package am.mube.player.queue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import am.mube.model.playlist.Channel;
import am.mube.model.playlist.Content;
import am.mube.pref.CurrentInfo;

import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlaylistManagerTest {
    private final PlaylistManager manager = PlaylistManager.INSTANCE;
    /**
     * Copy-on-write, because callbacks may add entries from another thread while assertions read
     * the list.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();
    private final PlaylistManager.ContentListener listener = new PlaylistManager.ContentListener() {
        @Override
        public void onIndexChanged(int index) {
            events.add("index " + index);
        }

        @Override
        public void onContentAdded(Content item) {
            // An addition made off the main looper gets a different text, so an expected "added a"
            // is not matched if delivery comes from another thread.
            events.add((Looper.myLooper() == Looper.getMainLooper() ? "added " : "added off the main thread ") + item.get_id());
        }

        @Override
        public void onContentRemoved(Content item) {
            events.add("removed " + item.get_id());
        }
    };

    static Content content(String id) {
        // Each id gets its own loopback stream path. The duration text is an ISO-8601 period of
        // three minutes.
        return new Content(id, "title " + id, "channel " + id, null, null, "http://127.0.0.1/" + id, null, "PT3M", 0, new ArrayList<>());
    }

    // waits for what PlaylistManager does on its worker thread and hands to the main thread
    static void await(String what, java.util.function.BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of a 10 ms sleep plus a main-looper idle, about five seconds, before
        // the final check fails with the given message.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(what, done.getAsBoolean());
    }

    // the queue and the preferences are static: each test starts and leaves them empty
    static void reset() {
        PlaylistManager manager = PlaylistManager.INSTANCE;
        // Ids and favourites are copied before removal, so the lists are not changed while being
        // iterated.
        for (String id : new ArrayList<>(manager.getContentIds())) {
            manager.removeContentById(id);
        }
        for (Channel channel : new ArrayList<>(manager.getFavorites())) {
            manager.removeFavorite(channel);
        }
        // The content map is cleared as well, because removal above went only through ids in the
        // list.
        manager.getContents().clear();
        manager.setCurrentContent(null);
        CurrentInfo.instance.clear();
    }

    @Before
    public void setUp() {
        reset();
        // The listener is added after reset, so removals made by reset are not recorded.
        manager.addContentListener(listener);
    }

    @After
    public void tearDown() {
        // The listener is removed before reset for the same reason.
        manager.removeContentListener(listener);
        reset();
    }

    @Test
    public void queueAddsPlaysWrapsFollowsRepeatAndShuffleAndTellsRemovals() throws Exception {
        Content a = content("a");
        manager.addContent(a);
        manager.addContent(content("b"));
        manager.addContent(content("c"));
        assertEquals(Arrays.asList("a", "b", "c"), manager.getContentIds());
        await("listeners told of the added contents on the main thread", () -> events.containsAll(Arrays.asList("added a", "added b", "added c")));

        // playIndex reports the new index without deferring to the looper, so events is checked
        // without waiting.
        manager.playIndex(1);
        assertEquals("b", manager.getCurrentContent().get_id());
        assertTrue(events.contains("index 1"));
        // From b, two nexts go to c and then wrap to a; previous from a wraps back to c.
        manager.playNext();
        manager.playNext();
        assertEquals("a", manager.getCurrentContent().get_id());
        manager.playPrevious();
        assertEquals("c", manager.getCurrentContent().get_id());

        // With repeat on, next and previous both keep c.
        CurrentInfo.instance.setRepeat(true);
        manager.playNext();
        manager.playPrevious();
        assertEquals("c", manager.getCurrentContent().get_id());
        CurrentInfo.instance.setRepeat(false);
        CurrentInfo.instance.setSuffle(true);
        // Shuffle picks are random, so ten picks are checked only for belonging to the queue.
        for (int i = 0; i < 10; i++) {
            manager.playNext();
            assertTrue(manager.getContentIds().contains(manager.getCurrentContent().get_id()));
        }

        // Removal by id and removal by content must both report through onContentRemoved.
        manager.removeContentById("b");
        manager.removeContent(a);
        assertEquals(Arrays.asList("c"), manager.getContentIds());
        assertTrue(events.containsAll(Arrays.asList("removed b", "removed a")));
    }

    @Test
    public void addingAgainMovesTheContentToTheEndWithoutDuplicate() {
        manager.addContent(content("x"));
        manager.addContent(content("y"));
        // Re-adding x drops its earlier place, leaving a single x after y.
        manager.addContent(content("x"));
        assertEquals(Arrays.asList("y", "x"), manager.getContentIds());
    }

    @Test
    public void currentContentFallsBackToTheSavedId() {
        manager.addContent(content("p"));
        manager.addContent(content("q"));
        // With no current content set, getCurrentContent uses the id saved in CurrentInfo to find
        // a queued content.
        manager.setCurrentContent(null);
        CurrentInfo.instance.set_id("q");
        assertEquals("q", manager.getCurrentContent().get_id());
    }
}
