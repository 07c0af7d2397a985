package am.mube.view.item;

import am.mube.model.playlist.Content;
import am.mube.player.queue.PlaylistManager;

import rx.c.b_2;

final class PlayContentConsumer<T> implements b_2 {
    public static final PlayContentConsumer INSTANCE = new PlayContentConsumer();

    public final void playContent(Content it) {
        PlaylistManager.INSTANCE.insertContent(it);
    }

    @Override
    public void call(Object o) {
        playContent((Content) o);
    }
}
