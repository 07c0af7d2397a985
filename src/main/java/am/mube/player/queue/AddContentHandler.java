/*
 * Rx step that hands each emitted Content to PlaylistManager.addContent, which removes any
 * duplicate id, stores the item and schedules its save.
 */
package am.mube.player.queue;

import am.mube.model.playlist.Content;

import rx.functions.Action1;

final class AddContentHandler implements Action1<Content> {
    public static final AddContentHandler INSTANCE;
    static {
        INSTANCE = new AddContentHandler();
    }
    @Override
    public final void call(Content i) {
        PlaylistManager.INSTANCE.addContent(i);
        return;
    }

}
