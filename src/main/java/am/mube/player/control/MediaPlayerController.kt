/*
 * Keeps one process-wide MediaController for the playback service, reached through a MediaBrowser
 * built lazily from the activity stored by connect. Once the browser connects, its callback
 * creates or replaces the controller, attaches it to the activity and registers the stored
 * MediaController.Callback on the main looper. All playback commands go through the controller's
 * transport controls, so a connection must exist before seekTo, play, pause, skip or
 * togglePlayback run, and disconnect unregisters the callback before releasing the browser.
 */
package am.mube.player.control

import am.mube.player.player.PlayService

import android.app.Activity
import android.content.ComponentName
import android.media.browse.MediaBrowser
import android.media.session.MediaController
import android.media.session.PlaybackState
import android.os.Handler
import android.os.Looper

object MediaPlayerController {
    lateinit var mc: MediaController
        private set
    val token
        get() = mc.sessionToken
    val tc
        get() = mc.transportControls
    /**
     * Built on first access, which must come after connect has set activity and callback, because
     * the constructor reads activity at that moment.
     */
    val mb: MediaBrowser by lazy {
        MediaBrowser(
                activity.applicationContext,
                ComponentName(activity,PlayService::class.java),
                object: MediaBrowser.ConnectionCallback() {
                    override fun onConnected() {
                        try{
                            // a new controller when the service was started again with a new session
                            if (!::mc.isInitialized || mc.sessionToken != mb.sessionToken)
                                mc = MediaController(activity.applicationContext, mb.sessionToken)
                            activity.mediaController = mc
                            registerCallback(callback)
                        }catch (e:Exception){
                            e.printStackTrace()
                        }

                    }
                    override fun onConnectionFailed() {
                        super.onConnectionFailed()
                        try {
                            activity.mediaController = mc
                            registerCallback(callback)
                        }catch (e:Exception){
                            e.printStackTrace()
                        }
                            }
                },null
        )
    }
    private lateinit var activity: Activity
    private lateinit var callback: MediaController.Callback
    fun seekTo(position:Int){
        // Widened to the long that TransportControls.seekTo takes.
        tc.seekTo(position.toLong())
    }
    fun connect(activity:Activity, callback:MediaController.Callback) {
        this.activity = activity
        this.callback = callback
        try {
            // Only a browser that is not already connected is asked to connect; the activity and
            // callback are stored in either case.
            if(!mb.isConnected)
            mb.connect()
        }catch (e:Exception){

        }
    }
    fun registerCallback(callback:MediaController.Callback){
        mc.registerCallback(callback, Handler(Looper.getMainLooper()))
    }
    fun unregisterCallback(callback:MediaController.Callback){
        mc.unregisterCallback(callback)
    }
    fun disconnect(){
        // The lateinit check lets disconnect run before any controller exists without throwing.
        if (::mc.isInitialized)
            unregisterCallback(callback)
        if(mb.isConnected)
            mb.disconnect()
    }
    fun skipToNext(){
        tc.skipToNext()
    }
    fun skipToPrevious(){
        tc.skipToPrevious()
    }
    fun play(){
        tc.play()
    }
    fun pause(){
        tc.pause()
    }
    fun togglePlayback(){
        // Buffering counts as playing, so a tap while loading pauses; a null state or any other
        // state, such as paused or stopped, leads to play.
        val pbstate = mc.playbackState?.state
        if (pbstate== PlaybackState.STATE_BUFFERING || pbstate== PlaybackState.STATE_PLAYING)
            pause()
        else
            play()
    }
}
