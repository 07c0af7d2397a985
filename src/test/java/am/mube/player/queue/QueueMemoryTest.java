/*
 * Checks what PlaylistManager persists across a simulated restart: queued contents and their
 * order, favourite channels, removals, a downloaded local path and the current-track fields in
 * CurrentInfo's preferences. Contents reach the Realm store only later, so tests poll stored until
 * the rows exist. restart then empties the in-memory lists and runs ContentsLoader as a Realm
 * transaction to rebuild them from the store. Every test is wrapped by PlaylistManagerTest.reset,
 * so the singleton and preferences start and end empty.
 */
package am.mube.player.queue;

import static am.mube.player.queue.PlaylistManagerTest.await;
import static am.mube.player.queue.PlaylistManagerTest.content;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import am.mube.model.playlist.Channel;
import am.mube.model.playlist.Content;
import am.mube.model.playlist.Music;
import am.mube.pref.CurrentInfo;
import am.mube.utils.realm.RealmHolder;

import android.content.SharedPreferences;

import io.realm.Realm;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QueueMemoryTest {
    private final PlaylistManager manager = PlaylistManager.INSTANCE;

    @Before
    @After
    public void reset() {
        PlaylistManagerTest.reset();
    }

    private static boolean stored(String id) {
        // A one-element array lets the transaction lambda pass its result back, since a lambda
        // cannot assign a captured local.
        boolean[] found = new boolean[1];
        // True when any Music row with this _id exists, meaning the content has reached the store.
        Realm.getInstance(RealmHolder.INSTANCE.getConfig()).executeTransaction(realm -> found[0] = !realm.where(Music.class).equalTo("_id", id).findAll().isEmpty());
        return found[0];
    }

    // a new start: the queue is empty until ContentsLoader reads the store through a new Realm instance
    private void restart() {
        // Only the in-memory lists are cleared and the store is left as saved, so whatever appears
        // after loading came from it.
        manager.getContentIds().clear();
        manager.getContents().clear();
        manager.getFavorites().clear();
        // ContentsLoader.INSTANCE itself is the transaction, so loading runs inside
        // executeTransaction on this thread.
        Realm.getInstance(RealmHolder.INSTANCE.getConfig()).executeTransaction(ContentsLoader.INSTANCE);
    }

    @Test
    public void contentsIdsAndFavouritesAreThereAgainOnANewStart() throws Exception {
        manager.addContent(content("m1"));
        manager.addContent(content("m2"));
        manager.addFavorite(new Channel("ch1", "Channel one", "img_l", "img_h", true, new ArrayList<>()));
        await("contents saved", () -> stored("m1") && stored("m2"));

        restart();

        // Only the relative order is checked: m2 must come right after m1.
        int first = manager.getContentIds().indexOf("m1");
        assertTrue(first >= 0);
        assertEquals("m2", manager.getContentIds().get(first + 1));
        Content loaded = manager.getContents().get("m2");
        assertEquals("title m2", loaded.getTitle());
        assertEquals("channel m2", loaded.getChann());
        assertEquals("http://127.0.0.1/m2", loaded.getSPath());
        // get() fails the test if the favourite did not come back.
        Channel favourite = manager.getFavorites().stream().filter(c -> "ch1".equals(c.getId())).findFirst().get();
        assertEquals("Channel one", favourite.getTitle());
        assertTrue(favourite.isLike());
    }

    @Test
    public void contentsRemovedByIdOrByContentStayRemovedOnANewStart() throws Exception {
        Content byContent = content("r1");
        manager.addContent(byContent);
        manager.addContent(content("r2"));
        manager.addContent(content("r3"));
        await("contents saved", () -> stored("r1") && stored("r2") && stored("r3"));

        // Removed only after all three are stored, so the restart shows whether deletions reach
        // the store too.
        manager.removeContentById("r2");
        manager.removeContent(byContent);
        restart();

        assertFalse(manager.getContentIds().contains("r1"));
        assertFalse(manager.getContentIds().contains("r2"));
        assertTrue(manager.getContentIds().contains("r3"));
        // After loading, the content map and the id list must hold the same number of entries.
        assertEquals(manager.getContents().keySet().size(), manager.getContentIds().size());
    }

    @Test
    public void aDownloadedPathIsKeptWhenTheStreamedContentIsAddedAgain() throws Exception {
        Content downloaded = content("d1");
        downloaded.setLPath("/storage/Music/d1.aac");
        // Both saves run directly and in order, so the streamed copy without a local path is saved
        // after the downloaded one.
        ContentSaveHandler.INSTANCE.call(downloaded);
        ContentSaveHandler.INSTANCE.call(content("d1"));

        restart();

        // The later save without a local path must not clear the path already stored.
        assertEquals("/storage/Music/d1.aac", manager.getContents().get("d1").getLPath());
    }

    @Test
    public void currentInfoKeepsIdTitlePositionShuffleAndRepeat() throws Exception {
        // savePref completes later, so its fields are awaited before the other values are set.
        content("now").savePref();
        await("current content saved", () -> "now".equals(CurrentInfo.instance.get_id()) && "title now".equals(CurrentInfo.instance.getTitle()));
        CurrentInfo.Companion.setPosition(42000);
        CurrentInfo.instance.setSuffle(true);
        CurrentInfo.instance.setRepeat(true);

        // Reads the raw preferences to pin the exact keys the values are stored under.
        SharedPreferences preferences = CurrentInfo.instance.getPreferences();
        assertEquals("now", preferences.getString("_id", null));
        assertEquals("title now", preferences.getString("title", null));
        assertEquals(42000, preferences.getInt("position", 0));
        assertTrue(preferences.getBoolean("isSuffle", false));
        assertTrue(preferences.getBoolean("isRepeat", false));
    }
}
