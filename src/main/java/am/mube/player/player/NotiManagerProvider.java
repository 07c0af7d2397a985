/*
 * Supplies NotiManager objects to PlayService's noti delegate: the shared INSTANCE is the
 * initializer passed in, and each invoke() call builds a new NotiManager.
 */
package am.mube.player.player;

import am.mube.player.notification.NotiManager;

import b.c.a.a_2;
import b.c.b.j;

final class NotiManagerProvider extends j implements a_2 {
    public static final NotiManagerProvider INSTANCE = new NotiManagerProvider();

    NotiManagerProvider() {
        super(0);
    }

    public final NotiManager create() {
        return new NotiManager();
    }

    @Override
    public Object invoke() {
        return create();
    }
}
