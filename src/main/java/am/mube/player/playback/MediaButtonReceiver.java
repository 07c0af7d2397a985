/*
 * Receives headset-plug and media-button broadcasts and only logs them: for a media button it
 * pulls the KeyEvent from the extras and logs volume down, volume up, or the receiver itself for
 * any other key. The companion's extractKeyEvent is the part that acts on a button, forwarding the
 * intent's KeyEvent to a given session's controller and handing it back to the caller.
 */
package am.mube.player.playback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MediaButtonReceiver extends BroadcastReceiver {
    public static final MediaButtonReceiver.Companion Companion = new MediaButtonReceiver.Companion((DefaultConstructorMarker)null);

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent or one with no action falls through untouched.
        String action = intent != null?intent.getAction():null;
        if(action != null) {
            switch(action) {
                case "android.intent.action.HEADSET_PLUG":
                    Log.d("headset", "event");
                    break;
                case "android.intent.action.MEDIA_BUTTON":
                    // keyCode stays null when the extras or the KEY_EVENT entry are missing;
                    // areEqual then matches neither volume key, so the else branch logs.
                    Integer keyCode = null;
                    Bundle extras = intent.getExtras();
                    KeyEvent event = extras != null ? (KeyEvent) extras.getParcelable("android.intent.extra.KEY_EVENT") : null;
                    if(event != null) {
                        keyCode = Integer.valueOf(event.getKeyCode());
                    }

                    if(Intrinsics.areEqual(keyCode, Integer.valueOf(KeyEvent.KEYCODE_VOLUME_DOWN))) {
                        Log.d("keyevent", "volume down catch");
                    } else if(Intrinsics.areEqual(keyCode, Integer.valueOf(KeyEvent.KEYCODE_VOLUME_UP))) {
                        Log.d("keyevent", "volume up catch");
                    } else {
                        Log.d("keyevent", String.valueOf(this));
                    }
                    break;
                default:
                    break;
            }
        }

    }

    public static final class Companion {
        public final KeyEvent extractKeyEvent(MediaSession session, Intent intent) {
            // The event is returned even when the session or its controller is null, so only the
            // dispatch is skipped.
            KeyEvent event = intent != null?(KeyEvent)intent.getParcelableExtra("android.intent.extra.KEY_EVENT"):null;
            if(session != null && event != null) {
                MediaController controller = session.getController();
                if(controller != null) {
                    controller.dispatchMediaButtonEvent(event);
                }
            }

            return event;
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
