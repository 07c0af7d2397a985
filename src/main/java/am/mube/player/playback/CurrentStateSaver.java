package am.mube.player.playback;

import am.mube.pref.CurrentInfo;

import b.c.a.a_2;
import b.c.b.j;
import b.k;

final class CurrentStateSaver extends j implements a_2 {
    public static final CurrentStateSaver INSTANCE;
    static {
        INSTANCE = new CurrentStateSaver();
    }
    CurrentStateSaver() {
        super(0);
    }

    public final void save() {
        CurrentInfo.Companion.set_id(MusicPlayer.Companion.getCurrentId());
    }
    @Override public Object invoke() {
        save();
        return k.a;
    }

}
