/*
 * Maps a Content to the position of its id in PlaylistManager's id list, or -1 if absent. In
 * fetchContent it runs after addContent has appended the id, so the result is the last index.
 */
package am.mube.player.queue;

import am.mube.model.playlist.Content;

import rx.functions.Func1;

final class ContentIndexMapper implements Func1<Content, Integer> {
    public static final ContentIndexMapper INSTANCE;
    static {
        INSTANCE = new ContentIndexMapper();
    }
    @Override
    public final Integer call(Content i) {
        return PlaylistManager.INSTANCE.getContentIds().indexOf(i.get_id());
    }

}
