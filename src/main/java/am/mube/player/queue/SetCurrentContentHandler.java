/*
 * In fetchContent, makes the fetched Content current right after addContent, so that
 * updateMetadata at the end of the chain describes it.
 */
package am.mube.player.queue;

import am.mube.model.playlist.Content;

import rx.functions.Action1;

final class SetCurrentContentHandler implements Action1<Content> {
    public static final SetCurrentContentHandler INSTANCE;

    static {
        INSTANCE = new SetCurrentContentHandler();
    }

    @Override
    public final void call(Content i) {
        PlaylistManager.INSTANCE.setCurrentContent(i);
        return;
    }

}
