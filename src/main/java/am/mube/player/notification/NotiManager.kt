/*
 * Keeps a foreground media notification in step with the MediaPlayerController session. start
 * stores the service weakly in a companion field that every instance shares, then builds the first
 * notification. It registers a playback callback and registers this receiver for five broadcast
 * actions, then promotes the service to the foreground under id 412. Each metadata or state change
 * rebuilds and reposts that notification, and a stopped or empty state calls stop. Button taps
 * come back as broadcasts to onReceive, which forwards them to the controller or, for exit, stops
 * and unregisters the receiver.
 */
package am.mube.player.notification

import am.mube.R
import am.mube.player.control.MediaPlayerController
import am.mube.player.player.PlayService
import am.mube.utils.UrlDrawableLoader
import mube.view.activity.MainActivity

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.PlaybackState

import java.lang.ref.WeakReference

class NotiManager : BroadcastReceiver() {

    companion object {
        /**
         * Lives in the companion, so every NotiManager shares one service. The weak reference does
         * not by itself keep the service alive.
         */
        private var service : WeakReference<PlayService>? = null

        fun getService(): WeakReference<PlayService>? {
            return service
        }

        fun setService(value: WeakReference<PlayService>?) {
            service = value
        }
    }

    private var isForeground = false
    /**
     * The lazy value is computed once, on its first read in init, from whatever service the
     * companion holds at construction. Later calls to setService do not change it.
     */
    val nm: NotificationManager? by lazy {
        getService()?.get()?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
    }

    /**
     * Falls back to an empty package when no service is set.
     */
    val pkg: String by lazy {
        getService()?.get()?.packageName ?: ""
    }

    private val mPlaybackCallback = object : MediaController.Callback() {
        override fun onMetadataChanged(metadata: MediaMetadata?) {
            // Uses the same id as startForeground, so each notify replaces the foreground
            // notification instead of adding a second one.
            buildNotification()?.also { nm?.notify(412, it) }
        }

        override fun onPlaybackStateChanged(state: PlaybackState?) {
            when (state?.state) {
                // Uses the default argument, so the receiver stays registered after a stop.
                PlaybackState.STATE_STOPPED, PlaybackState.STATE_NONE -> {
                    stop();
                }
                else -> {
                    buildNotification()?.also { nm?.notify(412, it) }
                }
            }
        }
    }

    /**
     * SINGLE_TOP makes a tap reuse a MainActivity that is already on top instead of stacking a new
     * one.
     */
    val pi: PendingIntent? by lazy {
        PendingIntent.getActivity(getService()?.get(), 100, Intent(getService()?.get(),
                MainActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
                PendingIntent.FLAG_CANCEL_CURRENT)
    }

    /**
     * Each action string must match the filter in start and the branches in onReceive. They all
     * share request code 100, but their different actions keep the PendingIntents distinct.
     */
    val playIntent: PendingIntent by lazy {
        createBroadcastIntent("am.mube.media.play")
    }

    val pauseIntent: PendingIntent by lazy {
        createBroadcastIntent("am.mube.media.pause")
    }

    val prevIntent: PendingIntent by lazy {
        createBroadcastIntent("am.mube.media.prev")
    }

    val nextIntent: PendingIntent by lazy {
        createBroadcastIntent("am.mube.media.next")
    }

    val exitIntent: PendingIntent by lazy {
        createBroadcastIntent("am.mube.media.exit")
    }

    /**
     * Clears any notifications the app left behind. Reading nm here also fixes its lazy value.
     */
    init {
        nm?.cancelAll()
    }

    private fun addPlayPauseAction(
            builder: Notification.Builder): Notification.Builder {
        var labelId: Int
        var action: PendingIntent
        var icon: Int
        // Shows a pause button while playing and a play button in every other state.
        if (MediaPlayerController.mc.playbackState.state
                == PlaybackState.STATE_PLAYING) {
            labelId = R.string.pause
            icon = R.drawable.ic_pause
            action = pauseIntent
        } else {
            labelId = R.string.play
            icon = R.drawable.ic_play
            action = playIntent
        }
        builder.addAction(
                createAction(icon, labelId, action))
        return builder
    }

    fun createAction(icon: Int, label: Int, intent: PendingIntent): Notification.Action {
        return Notification.Action.Builder(icon, getService()?.get()?.getString(label), intent).build()
    }

    /**
     * setPackage limits delivery of the broadcast to this app's own receivers.
     */
    fun createBroadcastIntent(action: String): PendingIntent {
        return PendingIntent.getBroadcast(getService()?.get(), 100,
                Intent(action).setPackage(pkg),
                PendingIntent.FLAG_CANCEL_CURRENT)
    }

    /**
     * The isForeground guard makes repeated calls no-ops. If no notification can be built, start
     * returns before registering anything and stays out of the foreground.
     */
    fun start(s: PlayService) {
        if (!isForeground) {
            setService(WeakReference(s))
            val notification = buildNotification() ?: return
            MediaPlayerController.registerCallback(mPlaybackCallback)
            val filter = IntentFilter().apply {
                addAction("am.mube.media.next")
                addAction("am.mube.media.pause")
                addAction("am.mube.media.play")
                addAction("am.mube.media.prev")
                addAction("am.mube.media.exit")
            }
            getService()?.get()?.registerReceiver(this, filter)
            getService()?.get()?.startForeground(412, notification)
            isForeground = true
        }
    }

    fun updateForeground(b: Notification.Builder) {
        // Marks the notification ongoing only while playing, so a paused notification can be
        // swiped away.
        b.setOngoing(MediaPlayerController.mc.playbackState.state == PlaybackState.STATE_PLAYING) ?:
                if (!isForeground) {
                    // not in the foreground: detach the service from its notification
                    getService()?.get()?.stopForeground(true)
                } else Unit
    }

    /**
     * The receiver is unregistered only when the flag is true. An IllegalStateException from
     * cancel or unregister is ignored so that stopForeground still runs.
     */
    fun stop(mayClearLikePlaylist: Boolean = false) {
        if (isForeground) {
            isForeground = false
            MediaPlayerController.unregisterCallback(mPlaybackCallback)
            try {
                nm?.cancel(412)
                if (mayClearLikePlaylist) getService()?.get()?.unregisterReceiver(this)
            } catch (ex: IllegalStateException) {
                // ignored
            }
            getService()?.get()?.stopForeground(true)
        }
    }

    /**
     * Returns null when there is no service, metadata or playback state, or when any step throws.
     * Callers then skip posting.
     */
    fun buildNotification(): Notification? {
        // The builder is created before the try because it needs the service context.
        val builder = getService()?.get()?.let { Notification.Builder(it) } ?: return null
        val metadata = MediaPlayerController.mc.metadata
        try {
            metadata ?: return null
            MediaPlayerController.mc.playbackState ?: return null
            builder.apply {
                // Actions are added in the order exit, previous, play/pause, next, which is the
                // order the buttons appear in.
                addAction(
                        createAction(
                                R.drawable.ic_clear,
                                R.string.exit,
                                exitIntent))
                addAction(
                        createAction(
                                R.drawable.ic_skip_prev_pr,
                                R.string.prev,
                                prevIntent))
                addPlayPauseAction(this)
                addAction(
                        createAction(
                                R.drawable.ic_skip_next_pr,
                                R.string.next,
                                nextIntent))
            }
                    .setStyle(Notification.MediaStyle().setMediaSession(MediaPlayerController.token))
                    .setColor(Color.BLACK)
                    .setVisibility(Notification.VISIBILITY_PUBLIC)
                    .setContentIntent(pi)
                    .setSmallIcon(R.drawable.test_icon)
                    .setLargeIcon((getService()?.get()?.resources?.let {
                        // a track without a picture that loads is shown without one
                        try {
                            (UrlDrawableLoader.loadDrawable(it, MediaPlayerController.mc.metadata.description.iconUri.toString()) as BitmapDrawable).bitmap
                        } catch (ex: Exception) {
                            // Any failure to load the icon, or an icon that is not a bitmap,
                            // leaves the notification without a large icon.
                            null
                        }
                    }))
                    .setContentTitle(MediaPlayerController.mc.metadata?.description?.title
                            ?:getService()?.get()?.getString(R.string.app_name))
                    .setContentText(MediaPlayerController.mc.metadata?.description?.subtitle
                            ?:getService()?.get()?.getString(R.string.playing))

            // Runs after the content is set, so ongoing reflects the playback state read during
            // this build.
            updateForeground(builder)
        } catch (ex : Exception) {
            return null
        }

        return builder.build()
    }

    /**
     * Unknown actions are ignored. Exit is the only path that passes true to stop and so
     * unregisters this receiver.
     */
    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            "am.mube.media.pause" -> MediaPlayerController.pause()
            "am.mube.media.play" -> MediaPlayerController.play()
            "am.mube.media.next" -> MediaPlayerController.skipToNext()
            "am.mube.media.prev" -> MediaPlayerController.skipToPrevious()
            "am.mube.media.exit" -> stop(true)
        }
    }
}
