/*
 * Copies the id that MusicPlayer reports as current into CurrentInfo. As a zero-argument Kotlin
 * function, invoke runs save and returns Unit, and INSTANCE is the one shared object.
 */
package am.mube.player.playback;

import am.mube.pref.CurrentInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CurrentStateSaver extends Lambda implements Function0 {
    public static final CurrentStateSaver INSTANCE;
    static {
        INSTANCE = new CurrentStateSaver();
    }
    CurrentStateSaver() {
        // The argument 0 is the arity Lambda records: this function takes no parameters.
        super(0);
    }

    public final void save() {
        CurrentInfo.Companion.set_id(MusicPlayer.Companion.getCurrentId());
    }
    @Override public Object invoke() {
        save();
        return Unit.INSTANCE;
    }

}
