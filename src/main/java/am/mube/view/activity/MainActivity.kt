/*
 * Groups small reusable callbacks for the main screen. The click listeners close an AlertDialog,
 * and two of them first queue Content with the PlaylistManager singleton. Other callbacks collapse
 * a sliding-up panel or show buffering progress on a SeekBar. The companion object holds shared
 * lambdas: a play/pause drawable factory, an error logger, and repeat and shuffle toggles that
 * write to CurrentInfo off the calling thread.
 */
package am.mube.view.activity

import am.mube.buttons.PlayPauseDrawable
import am.mube.model.playlist.Content
import am.mube.player.queue.PlaylistManager
import am.mube.pref.CurrentInfo
import android.app.Activity
import android.app.AlertDialog
import android.media.MediaPlayer
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.CompoundButton
import android.widget.SeekBar
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import nl.komponents.kovenant.task
import rx.functions.Action1

public class MainActivity : AppCompatActivity() {


    class AddContentClickListener(private val content: Content,
                                          private val dialog: AlertDialog,
                                          private val view: View,
                                          private val activity: Activity,
                                          private val secondContent: Content
    )  : View.OnClickListener {

        override fun onClick(v: View) {
            // The content is queued before dismiss, so if fetchContent throws, dismiss is never
            // reached and the dialog stays open.
            PlaylistManager.INSTANCE.fetchContent(content)
            dialog.dismiss()
        }
    }


    class AddConvertedContentClickListener(private val content: Content,
                                          private val dialog: AlertDialog,
                                          private val view: View,
                                          private val activity: Activity
    )  : View.OnClickListener {

        override fun onClick(v: View) {
            // Passes content.convert() rather than content itself, which is the only difference
            // from AddContentClickListener's click handling.
            PlaylistManager.INSTANCE.fetchContent(content.convert())
            dialog.dismiss()
        }
    }

    class CloseClickListener(private val dialog: AlertDialog,
                                     private val view: View,
                                     private val activity: Activity,
                                     private val content: Content?

    ): View.OnClickListener {

        override fun onClick(v: View) {
            dialog.dismiss()
        }
    }

    class DismissClickListener(private val dialog: AlertDialog,
                                          private val view: View,
                                          private val activity: Activity
    )  : View.OnClickListener {

        override fun onClick(v: View) {
            dialog.dismiss()
        }
    }


    class CancelClickListener(private val dialog: AlertDialog,
                                     private val view: View,
                                     private val activity: Activity,
                                     private val content: Content

    ): View.OnClickListener {

        override fun onClick(v: View) {
            dialog.dismiss()
        }
    }

    class CollapsePanelClickListener(private val layout: SlidingUpPanelLayout) : View.OnClickListener {
        override fun onClick(v: View) {
            layout.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
        }
    }

    class BufferingUpdateListener(private val seekBar: SeekBar) : MediaPlayer.OnBufferingUpdateListener {

        override fun onBufferingUpdate(mp: MediaPlayer, percent: Int) {
            // MediaPlayer reports buffering as a 0–100 percent, so a bar with max 100 maps it
            // directly: 45 percent buffered shows secondary progress 45.
            seekBar.secondaryProgress = percent
        }
    }


    companion object {
        /**
         * A factory rather than a single drawable, so each call builds a new PlayPauseDrawable
         * instance.
         */
        val PlayPauseFactory : () -> PlayPauseDrawable = { PlayPauseDrawable() }
        /**
         * Prints the stack trace and does not rethrow, so an Rx error routed here ends at logging.
         */
        val LogErrorAction: Action1<Throwable> = Action1<Throwable> { e -> e.printStackTrace() }
        /**
         * task runs setRepeat on a Kovenant worker, so the toggle callback returns without
         * waiting, and the button argument is ignored.
         */
        val RepeatToggleListener = {compoundButton: CompoundButton, value: Boolean -> task {CurrentInfo.instance.setRepeat(value)}}

        /**
         * Same pattern as RepeatToggleListener, storing the shuffle state through setSuffle.
         */
        val ShuffleToggleListener = { compoundButton: CompoundButton, value: Boolean -> task {CurrentInfo.instance.setSuffle(value)}}

    }


}
