/*
 * Keeps the play queue in memory and mirrors its changes into Realm: an ordered list of content
 * ids, a map from id to Content, a list of favorite Channels, the current index and content, and
 * two listener lists. All state is static; the constructor, run once from the static initializer,
 * creates it and fills it from Realm before any caller can use the class. addContent, fetchContent
 * and updateMetadata start their work on one single-threaded background scheduler and then hop to
 * the main thread. Removals, favorites and playIndex act at once on the calling thread, and
 * listeners are reached through the two nested interfaces.
 */
package am.mube.player.queue;

import am.mube.model.playlist.Channel;
import am.mube.model.playlist.Content;
import am.mube.pref.CurrentInfo;
import am.mube.utils.realm.RealmHolder;

import android.media.MediaMetadata;
import android.text.TextUtils;

import b.c.b.i;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.concurrent.Executors;

import kotlin.collections.CollectionsKt;

import rx.Observable;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class PlaylistManager {
    private static ArrayList<PlaylistListener> listeners;
    private static ArrayList<ContentListener> contentListeners;
    private static Content currentContent;
    public static PlaylistManager INSTANCE;
    private static HashMap<String,Content> contentsById;
    private static ArrayList<String> contentIds;
    private static LinkedList<Channel> favorites;
    /**
     * Position in contentIds of the playing item. playIndex keeps it in range, but setCurrentIndex
     * stores any value it is given.
     */
    private static int currentIndex;
    static {
        // The constructor assigns INSTANCE itself, which is why the new object is not stored here.
        new PlaylistManager();
    }
    /**
     * Declared after the static block but without an initializer, so the value the constructor
     * sets is kept.
     */
    private static Scheduler scheduler;

    private PlaylistManager() {
        super();
        // INSTANCE and the collections must exist before the Realm load below, because the loading
        // handlers reach this state through PlaylistManager.INSTANCE.
        INSTANCE = this;
        listeners = new ArrayList<>();
        contentListeners = new ArrayList<>();
        contentsById = new HashMap<>();
        contentIds = new ArrayList<>();
        favorites = new LinkedList<>();

        // A single worker thread, so the tasks subscribed on this scheduler run one at a time, in
        // the order they were scheduled.
        scheduler = Schedulers.from(Executors.newSingleThreadExecutor());
        // The load runs synchronously during class initialization, so the first use of
        // PlaylistManager waits for the Realm read.
        Realm.getInstance(RealmHolder.Companion.getConfig())
                .executeTransaction(ContentsLoader.INSTANCE);
        return;
    }
    public final ArrayList<PlaylistListener> getListeners() {
        return listeners;
    }

    public final void addContentListener(ContentListener listener) {
        i.b(listener, "listener");
        contentListeners.add(listener);
        return;
    }

    public final void fetchContent(Content c) {
        i.b(c, "c");
        // The chain adds the content, makes it current, looks up its index and hands that index to
        // IndexChangedHandler. Because addContent appends the id, the index is the last position,
        // for example 2 when the queue then holds three ids.
        Observable.just(c).subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread()).doOnNext(AddContentHandler.INSTANCE).doOnNext(SetCurrentContentHandler.INSTANCE).map(ContentIndexMapper.INSTANCE)
                .subscribe(IndexChangedHandler.INSTANCE, ErrorLogger.INSTANCE);
        return;
    }

    /**
     * Runs on the caller's thread and notifies listeners synchronously; it returns true in every
     * case, including after a caught exception.
     */
    public final boolean playIndex(int index) {
        try {
            int size = contentIds.size();
            // negative indexes count from the end, larger ones wrap around
            currentIndex = size <= 1 ? 0 : (index < 0 ? (size + index) : index % size);
            // An empty queue or an out-of-range index gives null here, which leaves currentContent
            // null.
            String id = CollectionsKt.getOrNull(contentIds, currentIndex);
            currentContent = id != null ? contentsById.get(id) : null;
            // Metadata is requested before any listener hears the new index.
            updateMetadata();
            Iterator iterator = listeners.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                PlaylistListener l = (PlaylistListener)iterator.next();
                l.onIndexChanged(currentIndex);
            }
            Iterator iterator2 = contentListeners.iterator();
            while (true) {
                if (!iterator2.hasNext()) {
                    break;
                }
                ContentListener l = (ContentListener)iterator2.next();
                l.onIndexChanged(currentIndex);
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        return true;
    }

    public final void insertContent(Content c) {
        i.b(c, "c");
        // Behaves exactly like addContent, so an existing id moves to the end rather than being
        // placed anywhere else.
        addContent(c);
    }

    public final void removeFavorite(Channel channel) {
        i.b(channel, "channel");
        for (Iterator<Channel> it = favorites.iterator(); it.hasNext(); ) {
            // TextUtils.equals also treats two null ids as equal, and every matching entry is
            // removed, not just the first.
            if (TextUtils.equals(it.next().getId(), channel.getId())) it.remove();
        }
        Realm.getInstance(RealmHolder.Companion.getConfig())
                .executeTransaction(new RemoveFavoriteAction(channel));
        return;
    }

    public final void setCurrentIndex(int index) {
        currentIndex = index;
        return;
    }

    public final boolean playPrevious() {
        // Repeat replays the current index, and shuffle uses the clock in milliseconds modulo the
        // queue size; otherwise the index steps back by one, and playIndex maps -1 to the last
        // item. The int cast happens before the modulo, so the shuffle value can be negative, and
        // playIndex then counts it from the end.
        return CurrentInfo.Companion.isRepeat() ? playIndex(currentIndex) : (CurrentInfo.Companion.isSuffle() ? playIndex(contentIds.isEmpty() ? 0 : (int) System.currentTimeMillis() % contentIds.size()) : playIndex(currentIndex - 1));
    }

    public final void setCurrentContent(Content content) {
        currentContent = content;
        return;
    }

    public final void removeContentById(String id) {
        i.b(id, "id");
        contentIds.remove(id);
        Content item = contentsById.remove(id);
        // Unlike removeContent, listeners hear of the removal only if the id was in the map, and
        // RemoveByIdAction leaves any downloaded file on disk.
        if (item != null) for (ContentListener l : contentListeners) l.onContentRemoved(item);
        Realm.getInstance(RealmHolder.Companion.getConfig())
                .executeTransaction(new RemoveByIdAction(id));
        return;
    }

    public final void removeListener(PlaylistListener listener) {
        i.b(listener, "listener");
        listeners.remove(listener);
        return;
    }

    public final ArrayList<ContentListener> getContentListeners() {
        return contentListeners;
    }

    public final void addFavorite(Channel channel) {
        i.b(channel, "channel");
        favorites.add(channel);
        Realm.getInstance(RealmHolder.Companion.getConfig())
                .executeTransaction(new AddFavoriteAction(channel));
        return;
    }

    public final HashMap<String,Content> getContents() {
        return contentsById;
    }

    public final void addContent(Content item) {
        i.b(item, "item");
        // Dropping any equal id first keeps ids unique and moves a re-added item to the end; for
        // example, [a,b,c] plus b becomes [a,c,b].
        CollectionsKt.removeAll(contentIds, new ContentIdMatcher(item));
        contentIds.add(item.get_id());
        contentsById.put(item.get_id(),item);
        // The in-memory lists are already updated when this runs. Listeners are told on the main
        // thread, and the Realm save then happens back on the background scheduler.
        Observable.just(item).subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(ContentChangedHandler.INSTANCE).observeOn(scheduler)
                .subscribe(ContentSaveHandler.INSTANCE, SaveErrorLogger.INSTANCE);
        return;
    }

    public final ArrayList<String> getContentIds() {
        return contentIds;
    }

    public final LinkedList<Channel> getFavorites() {
        return favorites;
    }

    public final boolean playNext() {
        // Makes the same choice as playPrevious but steps forward, and playIndex wraps the last
        // index plus one back to 0.
        return CurrentInfo.Companion.isRepeat() ? playIndex(currentIndex) : (CurrentInfo.Companion.isSuffle() ? playIndex(contentIds.isEmpty() ? 0 : (int) System.currentTimeMillis() % contentIds.size()) : playIndex(currentIndex + 1));
    }

    public final void addListener(PlaylistListener listener) {
        i.b(listener, "listener");
        listeners.add(listener);
        return;
    }

    public final void removeContent(Content item) {
        i.b(item, "item");
        // Listeners are notified even if the item was not in the queue, and DeleteContentAction
        // then also deletes the downloaded file.
        contentIds.remove(item.get_id());
        contentsById.remove(item.get_id());
        Iterator iterator = contentListeners.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            ContentListener l = (ContentListener)iterator.next();
            l.onContentRemoved(item);
        }
        Realm.getInstance(RealmHolder.Companion.getConfig())
                .executeTransaction(new DeleteContentAction(item));
        return;
    }

    public final void updateMetadata() {
        Content content = currentContent;
        // toMetadata runs on the caller's thread when just is built; only delivery moves to the
        // main thread, and a null result is dropped by MetadataDispatcher.
        Observable.just(content != null ? content.toMetadata() : null).subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread())
                .subscribe(MetadataDispatcher.INSTANCE);
        return;
    }

    public final void removeContentListener(ContentListener listener) {
        i.b(listener, "listener");
        contentListeners.remove(listener);
        return;
    }

    // falls back to the saved id, then to any loaded content
    public final Content getCurrentContent() {
        Content content = currentContent;
        if (content == null) {
            content = contentsById.get(CurrentInfo.Companion.get_id());
        }
        // The result is null only when nothing is current, the saved id is not in the map and the
        // map is empty. Which content counts as first follows HashMap iteration order.
        return content == null ? CollectionsKt.firstOrNull(contentsById.values()) : content;
    }

  /**
   * Gets index changes from playIndex and fetchContent, and the metadata that updateMetadata
   * delivers on the main thread.
   */
  public  interface  PlaylistListener {
         void onIndexChanged(int index);
         void onMetadataChanged(MediaMetadata metadata);

  }
    /**
     * Gets index changes, additions from addContent and the startup load, and removals from both
     * remove methods.
     */
    public  interface  ContentListener {
         void onIndexChanged(int index);
         void onContentAdded(Content item);
         void onContentRemoved(Content item);

    }
}
