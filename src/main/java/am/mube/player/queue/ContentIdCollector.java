/*
 * Appends each id emitted during the startup load to PlaylistManager's ordered id list; null ids
 * are filtered out before they reach it.
 */
package am.mube.player.queue;

import rx.functions.Action1;

final class ContentIdCollector implements Action1<String> {
    public static final ContentIdCollector INSTANCE;
    static {
        INSTANCE = new ContentIdCollector();
    }
    @Override
    public final void call(String i) {
        PlaylistManager.INSTANCE.getContentIds().add(i);
        return;
    }

}
