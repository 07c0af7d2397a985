/*
 * Hosts the main music screen: a toolbar with a search field and navigation drawer, a pager of
 * content lists, and a sliding panel with the player controls and the playlist. It registers with
 * PlaylistManager as a ContentListener and reacts to its playback-state and description callbacks
 * by updating three parallel sets of title, subtitle and play buttons. While the activity is
 * visible and playing, a self-rescheduling timer on a single background executor refreshes the
 * seek bar and time labels on the main thread. Intents received through onNewIntent are stored and
 * only acted on in onResume, which shows a share or downloaded-file dialog and then clears the
 * intent.
 */
package mube.view.activity

import am.mube.R
import am.mube.Res.Ids
import am.mube.buttons.PlayPauseButton
import am.mube.buttons.PlayPauseDrawable
import am.mube.buttons.SearchButton
import am.mube.buttons.Toggleable
import am.mube.model.convert.ReqMusic
import am.mube.model.playlist.Content
import am.mube.player.control.MediaPlayerController
import am.mube.player.playback.MusicPlayer
import am.mube.player.queue.PlaylistManager
import am.mube.player.queue.PlaylistManager.ContentListener
import am.mube.presenter.youtube.YoutubePresenter
import am.mube.pref.CurrentInfo
import am.mube.pref.Download
import am.mube.utils.policy.PolicyManager
import am.mube.view.activity.MainActivity.AddContentClickListener
import am.mube.view.activity.MainActivity.AddConvertedContentClickListener
import am.mube.view.activity.MainActivity.BufferingUpdateListener
import am.mube.view.activity.MainActivity.CancelClickListener
import am.mube.view.activity.MainActivity.CloseClickListener
import am.mube.view.activity.MainActivity.CollapsePanelClickListener
import am.mube.view.activity.MainActivity.Companion.LogErrorAction
import am.mube.view.activity.MainActivity.Companion.PlayPauseFactory
import am.mube.view.activity.MainActivity.Companion.RepeatToggleListener
import am.mube.view.activity.MainActivity.Companion.ShuffleToggleListener
import am.mube.view.activity.MainActivity.DismissClickListener
import am.mube.view.adapter.ContentAdapter
import am.mube.view.adapter.MainPagerAdapter
import android.app.AlertDialog
import android.content.Intent
import android.media.MediaDescription
import android.media.session.PlaybackState
import android.net.Uri
import android.os.Bundle
import android.support.design.widget.FloatingActionButton
import android.support.design.widget.NavigationView
import android.support.v4.view.ViewPager
import android.support.v4.widget.DrawerLayout
import android.support.v7.app.ActionBarDrawerToggle
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.text.format.DateUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.ToggleButton
import com.bumptech.glide.Glide
import com.common.android.ext.hideKeyboard
import com.common.android.ext.onCheckedChange
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import de.hdodenhof.circleimageview.CircleImageView
import java.io.File
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import org.sufficientlysecure.htmltextview.HtmlTextView
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import toast.ui.styled.StyledToast

class MainActivity : BaseActivity(), ContentListener {
    /**
     * Set by the panel slide listener: true whenever the offset is above 0, and read by
     * onBackPressed to decide whether back collapses the panel.
     */
    var isSliderExpanded = false
    val mainPagerAdapter by lazy { MainPagerAdapter(fragmentManager) }
    val playlistAdapter by lazy { ContentAdapter(this, emptyList()) }

    val youtubeInfo by lazy { YoutubePresenter(this) }
    /**
     * The same drawable is set on the player's floating action button in setupSlider and is also
     * the third entry of playButtons.
     */
    val play_pause: PlayPauseDrawable by lazy(PlayPauseFactory)
    /**
     * Slider, playlist and player headers, kept in one array so setTitleText can write every copy
     * at once.
     */
    val titles by lazy {
        arrayOf(find<TextView>(Ids.slider_title),
                find<TextView>(Ids.playlist_title),
                find<TextView>(Ids.player_title))
    }
    val subtitles by lazy {
        arrayOf(find<TextView>(Ids.slider_subtitle),
                find<TextView>(Ids.playlist_subtitle),
                find<TextView>(Ids.player_subtitle))
    }
    /**
     * Every element gets the same animateForward or animateBackward call in
     * onPlaybackStateChanged, keeping the slider button, the playlist button and the player
     * drawable in step.
     */
    val playButtons: Array<Toggleable> by lazy {
        arrayOf(find<PlayPauseButton>(Ids.slider_play),
                find<PlayPauseButton>(Ids.playlist_play),
                play_pause)
    }
    /**
     * The only thread the progress timer runs on; it is shut down in onDestroy, and no further
     * ticks can be scheduled after that.
     */
    val progressExecutor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    private val subscribeScheduler = rx.schedulers.Schedulers.from(Executors.newCachedThreadPool())
    /**
     * Handle to the currently armed tick; cancelled in onPause and replaced on every tick by
     * startProgressTimer.
     */
    var progressTimer: ScheduledFuture<*>? = null

    /**
     * Set in onResume and cleared in onPause; startProgressTimer does nothing while it is false,
     * so the timer chain stops in the background.
     */
    private var isVisible = false
    /**
     * True only in STATE_PLAYING; while buffering or paused the timer ticks leave the seek bar
     * untouched.
     */
    var isPlaying = false
    /**
     * Cleared while the user drags the seek bar so the timer does not overwrite the thumb position
     * mid-drag.
     */
    var seekEnabled = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        findById<Toolbar>(Ids.main_toolbar).apply {
            setupToolbar(this)
        }
        findById<SlidingUpPanelLayout>(Ids.main_lay_slider).apply {
            setupSlider(this)
        }
        findById<SeekBar>(Ids.player_seek).apply {
            setupSeekBar(this)
        }
        findById<HtmlTextView>(Ids.main_policy_content).apply {
            setLinkTextColor(resources.getColor(R.color.colorAccent))
            setHtml(getString(R.string.terms_of_service))
        }
        findById<ViewPager>(Ids.main_viewPager).adapter = mainPagerAdapter
        findById<RecyclerView>(Ids.main_playlist).adapter = playlistAdapter

        // The matching removeContentListener call is in onDestroy; both must stay paired or
        // PlaylistManager keeps a reference to a destroyed activity.
        PlaylistManager.INSTANCE.addContentListener(this)
        // Runs last, after the lazy view arrays can resolve against the inflated layout.
        updatePlayerViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        PlaylistManager.INSTANCE.removeContentListener(this)
        progressExecutor.shutdown()
    }

    override fun onPause() {
        super.onPause()
        isVisible = false
        // Passing false lets a tick that is already running finish; the isVisible flag set just
        // above stops it from rearming.
        progressTimer?.cancel(false)
    }

    override fun onResume() {
        super.onResume()
        isVisible = true
        startProgressTimer()
        // Runs on every resume, so an intent stored by onNewIntent while paused is handled here.
        handleIntent()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Only stores the intent; handling waits for onResume, which always follows a new intent.
        setIntent(intent)
    }


    /**
     * Fills the player views from CurrentInfo before any playback callback arrives; the current
     * time starts at zero, and the total is the player duration in milliseconds divided by 1000,
     * so 185000 becomes 185 seconds before formatting.
     */
    private fun updatePlayerViews() {
        setTitleText(CurrentInfo.instance.title)
        setSubtitleText(CurrentInfo.instance.chann)
        find<TextView>(Ids.player_time_curr).text =
                DateUtils.formatElapsedTime(0.toLong())
        find<TextView>(Ids.player_time_max).text =
                DateUtils.formatElapsedTime(MusicPlayer.duration() / 1000.toLong())
        // Skipping the memory cache makes Glide load the thumbnail again each time instead of
        // serving an earlier bitmap for the same address.
        Glide.with(this).load(CurrentInfo.instance.img_h).skipMemoryCache(true).dontAnimate().into(find<CircleImageView>(Ids.slider_thumb))
    }


    override fun onContentAdded(content: Content) {
    }

    override fun onContentRemoved(content: Content) {
    }

    override fun onIndexChanged(newIndex: Int) {
    }

    /**
     * An empty title is ignored, so the views keep the previous text rather than going blank.
     */
    fun setTitleText(title: String) {
        if (title.length > 0)
            titles.forEach { it.text = title }
    }

    fun setSubtitleText(subtitle: String) {
        if (subtitle.length > 0)
            subtitles.forEach { it.text = subtitle }
    }

    /**
     * Null title or subtitle becomes an empty string, which the setters then skip; the seek
     * position is copied from the player right away instead of waiting for the next timer tick.
     */
    override fun showDescription(description: MediaDescription) {
        setTitleText((description.title ?: "").toString())
        setSubtitleText((description.subtitle ?: "").toString())
        find<SeekBar>(Ids.player_seek).progress = MusicPlayer.position()
        find<TextView>(Ids.player_time_curr).text = DateUtils.formatElapsedTime(MusicPlayer.position() / 1000L)
        Glide.with(this).load(description.iconUri.toString())
                .skipMemoryCache(true).dontAnimate().into(find<CircleImageView>(Ids.slider_thumb))
    }


    fun setupToolbar(toolbar: Toolbar) {
        toolbar.title = ""
        setSupportActionBar(toolbar)
        val toggle = ActionBarDrawerToggle(this,
                findById(Ids.main_lay_drawer),
                findById(Ids.main_toolbar),
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close)
        findById<DrawerLayout>(Ids.main_lay_drawer).addDrawerListener(toggle)
        // Returning true consumes every editor action, not just the search action.
        findById<EditText>(Ids.toolbar_search).setOnEditorActionListener({ v, actionId, event ->
            if (actionId.isSearchAction) performSearch()
            true
        })
        findById<NavigationView>(Ids.main_view_nav).setNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.nav_downloads -> {
                    // Downloaded items are the playlist contents whose local path is set; they
                    // replace the playlist adapter data and open the expanded panel on the
                    // playlist view.
                    val contents = PlaylistManager.INSTANCE.getContents().values.filter { it.lPath.isNullOrEmpty() == false }
                    if (contents.isNotEmpty()) {
                        playlistAdapter.data = contents
                        playlistAdapter.notifyDataSetChanged()
                        findById<View>(Ids.play_lay_playlist).apply {
                            visibility = View.VISIBLE
                            alpha = 1f
                            requestFocusFromTouch()
                        }
                        findById<View>(Ids.play_lay_playing).visibility = View.GONE
                        expandPanel(findById<SlidingUpPanelLayout>(Ids.main_lay_slider))
                    } else {
                        StyledToast.info(this, getString(R.string.empty_downloads)).show()
                    }
                }
                // Uses the default argument of onClick_play_list, since no clicked view exists
                // here.
                R.id.nav_playlist -> onClick_play_list()


                R.id.nav_favorite -> {
                    if (PlaylistManager.INSTANCE.getFavorites().isEmpty())
                        StyledToast.info(this, getString(R.string.empty_favorite)).show()
                    else {
                        mainPagerAdapter.loadFavorites()
                        collapsePanel(findById<SlidingUpPanelLayout>(Ids.main_lay_slider))
                    }
                }
                else -> StyledToast.info(this, getString(R.string.noti_making)).show()
            }
            // Runs after any menu item, so the drawer always closes and the selection is always
            // reported as handled.
            findById<DrawerLayout>(Ids.main_lay_drawer).closeDrawer()
            true
        }
        toggle.syncState()
    }

    // Reschedules itself every [delay] ms; each tick refreshes the seek bar and time labels while playing.
    fun startProgressTimer(delay: Long = 1000L) {
        // Each run hops to the executor, then to the main thread, cancels the previous future and
        // arms a new fixed-delay one whose first tick calls this method again; every tick
        // therefore replaces its own schedule, and the chain continues only while isVisible is
        // true.
        if (isVisible) {
            Observable.just(Unit)
                    .subscribeOn(Schedulers.from(progressExecutor))
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext { progressTimer?.let { it.cancel(false) } }
                    .doOnNext { progressTimer = progressExecutor.scheduleWithFixedDelay({
                        startProgressTimer(); }, delay, delay, TimeUnit.MILLISECONDS) }
                    .subscribe({ if (isPlaying) {
                            find<TextView>(Ids.player_time_max).text =
                                    DateUtils.formatElapsedTime(MusicPlayer.duration() / 1000.toLong())
                            find<SeekBar>(Ids.player_seek).max = MusicPlayer.duration()

                            if (seekEnabled) {
                                find<SeekBar>(Ids.player_seek).progress = MusicPlayer.position()
                                find<TextView>(Ids.player_time_curr).text =
                                    DateUtils.formatElapsedTime(MusicPlayer.position() / 1000.toLong())

                            }
                        } }, LogErrorAction)
        }

    }

    fun setupSeekBar(seek_bar: SeekBar) {
        seek_bar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Fires for user drags and timer updates alike; progress is in milliseconds, so 90000
            // shows as 90 seconds.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                find<TextView>(Ids.player_time_curr).text = DateUtils.formatElapsedTime(progress / 1000L)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                seekEnabled = false
            }

            // The seek is sent only when the drag ends, with the final progress, and automatic
            // updates resume afterwards.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                seekBar ?: return
                MediaPlayerController.seekTo(seekBar.progress)
                seekEnabled = true
            }
        })
        // Buffering updates from the underlying MediaPlayer go to a listener that holds this seek
        // bar.
        MusicPlayer.mediaPlayer().setOnBufferingUpdateListener(BufferingUpdateListener(seek_bar))
    }

    // Slider
    fun setupSlider(slider: SlidingUpPanelLayout) {
        slider.addPanelSlideListener(object : SlidingUpPanelLayout.PanelSlideListener {
            // The offset runs from 0 (collapsed) to 1 (expanded): at 0.25 the mini bar is at alpha
            // 0.75 and the menu at 0.25, crossfading as the panel moves.
            override fun onPanelSlide(view: View, slideOffset: Float) {
                find<LinearLayout>(Ids.slider_root).alpha = 1 - slideOffset
                find<LinearLayout>(Ids.slider_menu).alpha = slideOffset

                // The playlist only fades with the panel when it was opened; otherwise it stays
                // hidden.
                if (find<View>(Ids.play_lay_playlist).isVisible()) {
                    find<View>(Ids.play_lay_playlist).alpha = slideOffset
                }
                isSliderExpanded = slideOffset != 0.toFloat()
                if (slideOffset == 1.toFloat()) {
                    find<LinearLayout>(Ids.slider_root).disappear()
                } else if (slideOffset == 0.toFloat()) {
                    find<LinearLayout>(Ids.slider_menu).disappear()
                    find<View>(Ids.play_lay_playlist).disappear()
                    find<View>(Ids.play_lay_playing).appear()
                } else {
                    find<LinearLayout>(Ids.slider_root).appear()
                    find<LinearLayout>(Ids.slider_menu).appear()
                }
            }

            override fun onPanelStateChanged(view: View, previousState: SlidingUpPanelLayout.PanelState, newState: SlidingUpPanelLayout.PanelState) {}
        })
        slider.setFadeOnClickListener(CollapsePanelClickListener(slider))

        find<FloatingActionButton>(Ids.player_play).apply {
            setImageDrawable(play_pause)
        }
        // Only acts when a track id is set; the current position in milliseconds is turned into
        // whole seconds, so 65400 ms becomes 65, and both values fill the share_youtube string
        // that is opened as a view intent.
        find<CircleImageView>(Ids.slider_thumb).setOnClickListener {
            if (CurrentInfo.instance._id.isNotEmpty()) {
                val videoId = ReqMusic(CurrentInfo.instance._id).video
                val currentPos = TimeUnit.MILLISECONDS.toSeconds(MusicPlayer.position().toLong())
                val url = getString(R.string.share_youtube, videoId, currentPos)
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
        }
        find<ToggleButton>(Ids.player_shuffle).onCheckedChange(ShuffleToggleListener)
        find<ToggleButton>(Ids.player_repeat).onCheckedChange(RepeatToggleListener)
    }

    /**
     * States other than playing, buffering and paused are ignored and leave the buttons and
     * isPlaying as they were.
     */
    override fun onPlaybackStateChanged(state: Int) {
        when (state) {
            PlaybackState.STATE_PLAYING -> {
                playButtons.forEach { it.animateForward() }
                isPlaying = true
            }
            PlaybackState.STATE_BUFFERING -> {
                // Buffering shows the playing icon but keeps isPlaying false, so the seek bar
                // freezes until playback really starts.
                playButtons.forEach { it.animateForward() }
                isPlaying = false
            }
            PlaybackState.STATE_PAUSED -> {
                playButtons.forEach { it.animateBackward() }
                isPlaying = false
            }
        }
    }

    fun onClick_slider_play(v: View) {
        MediaPlayerController.togglePlayback()
    }

    fun onClick_slider_prev(v: View) {
        MediaPlayerController.skipToPrevious()
    }

    fun onClick_slider_next(v: View) {
        MediaPlayerController.skipToNext()
    }

    fun onClick_play_list(v: View = find(Ids.play_lay_playlist)) {
        // Ids are looked up in playlist order, and ids with no stored content are dropped, so the
        // adapter only receives existing items.
        PlaylistManager.INSTANCE.getContentIds().mapTo(mutableListOf<Content?>(), {
            PlaylistManager.INSTANCE.getContents()[it]
        }).filterNotNull()
                .apply {
                    if (this.isEmpty()) {
                        StyledToast.info(this@MainActivity, "재생 목록이 비어있습니다.").show()
                    } else {
                        playlistAdapter.data = this
                        playlistAdapter.notifyDataSetChanged()
                        findById<View>(Ids.play_lay_playlist).apply {
                            appear()
                            alpha = 1f
                            requestFocusFromTouch()
                        }
                        findById<View>(Ids.play_lay_playing).disappear()
                        expandPanel(findById<SlidingUpPanelLayout>(Ids.main_lay_slider))
                    }
                }
    }

    fun onClick_playlist_collaps(v: View) {
        collapsePanel(findById<SlidingUpPanelLayout>(Ids.main_lay_slider))
    }

    /**
     * Hides the policy notice and shows the pager, then records acceptance, which the runIfAgreed
     * checks elsewhere depend on.
     */
    fun onClick_policy_confirm(v: View) {
        find<View>(Ids.main_policy).fadeOut()
        find<ViewPager>(Ids.main_viewPager).fadeIn()
        PolicyManager.INSTANCE.accept(this)
    }

    fun onClick_search(v: View) {
        // The first tap reveals the search field in place of the home icon; a tap while it is
        // already showing runs the search.
        PolicyManager.INSTANCE.runIfAgreed(this) {
            if (!find<EditText>(Ids.toolbar_search).isVisible()) {
                find<DrawerLayout>(Ids.main_lay_drawer).closeDrawer()
                find<EditText>(Ids.toolbar_search).fadeIn(R.anim.fade_in_accelerate)
                find<ImageView>(Ids.toolbar_home).fadeOut(R.anim.fade_out_accelerate)
            } else {
                performSearch()
            }
        }
    }

    fun onClick_toolbar_home(v: View) {
        find<DrawerLayout>(Ids.main_lay_drawer).closeDrawer()
        PolicyManager.INSTANCE.runIfAgreed(this) {
            mainPagerAdapter.loadDefaultList()
        }
    }

    /**
     * With content, confirm and cancel each get a listener holding the dialog, view and content;
     * without content only a close listener is set and the title shows the empty-share message.
     */
    fun showShareDialog(content: Content?) {
        val view = layoutInflater.inflate(R.layout.dialog_share, null)
        val dialog = AlertDialog.Builder(this).setView(view).create()
        if (content != null) {
            view.findViewById<TextView>(Ids.share_title).text = content.title
            view.findViewById<TextView>(Ids.share_subtitle).text = content.chann
            Glide.with(this).load(content.img_h).skipMemoryCache(true).dontAnimate()
                    .into(view.findViewById<ImageView>(Ids.share_image_thumb))
            view.findViewById<Button>(Ids.share_confirm).setOnClickListener(
                    AddContentClickListener(content, dialog, view, this, content))
            view.findViewById<Button>(Ids.share_cancel).setOnClickListener(
                    CancelClickListener(dialog, view, this, content))
        } else {
            view.findViewById<TextView>(Ids.share_title).text = getString(R.string.popup_share_empty_title)
            view.findViewById<Button>(Ids.share_confirm).setOnClickListener(
                    CloseClickListener(dialog, view, this, content))
        }
        // Outside touches cannot dismiss the dialog, so it only closes through its buttons.
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }


    /**
     * Back steps through layers in a fixed order: drawer, then search field, then expanded panel,
     * then a non-first pager page, and only then the default finish.
     */
    override fun onBackPressed() {
        if (find<DrawerLayout>(Ids.main_lay_drawer).isOpen()) {
            find<DrawerLayout>(Ids.main_lay_drawer).closeDrawer()
        } else if (find<EditText>(Ids.toolbar_search).isVisible()) {
            find<ImageView>(Ids.toolbar_home).fadeIn(R.anim.fade_in_accelerate)
            find<EditText>(Ids.toolbar_search).apply {
                setText("")
                disappear()
            }
        } else if (isSliderExpanded) {
            collapsePanel(findById<SlidingUpPanelLayout>(Ids.main_lay_slider))
        } else if (find<ViewPager>(Ids.main_viewPager).currentItem != 0) {
            find<ViewPager>(Ids.main_viewPager).setCurrentItem(0, true)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Replacing the intent with an empty one makes each share or file intent handled once, not
     * again on every later resume.
     */
    fun handleIntent() {
        if (intent.isShareIntent()) {
            handleShareIntent()
        } else if (intent.isLocalFileIntent()) {
            showDownloadedDialog()
        }
        intent = Intent()
    }

    fun handleShareIntent() {
        intent?.let {
            val link = it.sharedText
            // A link equal to the current track id is skipped, so sharing the playing item opens
            // no dialog.
            if (link != null && CurrentInfo.instance._id != link) {
                youtubeInfo.sharedInfo(link,
                    success = {  showShareDialog(it)  },
                    fail = { StyledToast.error(this, getString(R.string.share_error_wrong_url)).show() })
            }
        }
    }

    fun showDownloadedDialog() {
        val view = layoutInflater.inflate(R.layout.dialog_share, null)
        val dialog = AlertDialog.Builder(this).setView(view).create()
        val path = intent.data.toString()
        // The content key is the file name with the download format text removed: a file named abc
        // followed by that format text gives the key abc; with no matching content no dialog is
        // shown.
        val content = PlaylistManager.INSTANCE.getContents()[File(path).name.replace(Download.instance.format, "", false)]
        if (content != null) {
            Glide.with(this).load(content!!.img_h).skipMemoryCache(true).dontAnimate()
                    .placeholder(R.drawable.ic_mube)
                    .into(view.findViewById<ImageView>(Ids.share_image_thumb))
            view.findViewById<TextView>(Ids.share_title).text = content!!.title
            view.findViewById<TextView>(Ids.share_subtitle).text = content!!.chann
            view.findViewById<Button>(Ids.share_confirm).setOnClickListener(
                    AddConvertedContentClickListener(content, dialog, view, this))
            view.findViewById<Button>(Ids.share_cancel).setOnClickListener(
                    DismissClickListener(dialog, view, this))
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()
        }
    }

    /**
     * The drawer closes and the panel collapses before searching so the results page is visible.
     */
    fun performSearch() {
        find<DrawerLayout>(Ids.main_lay_drawer).closeDrawer()
        collapsePanel(findById<SlidingUpPanelLayout>(Ids.main_lay_slider))
        // The trimmed query is passed to the pager adapter, whose boolean result decides between
        // showing results and warning about an empty query.
        if (mainPagerAdapter.search(find<EditText>(Ids.toolbar_search).text.toString().trim())) {
            find<SearchButton>(Ids.search_button).showSearching()
            find<ViewPager>(Ids.main_viewPager).setCurrentItem(0, true)
            find<EditText>(Ids.toolbar_search).apply {
                clearFocus()
                hideKeyboard()
                find<ImageView>(Ids.toolbar_home).fadeIn(R.anim.fade_in_accelerate)
                find<EditText>(Ids.toolbar_search).apply {
                    setText("")
                    disappear()
                }
            }
        } else {
            StyledToast.warning(this, getString(R.string.warn_empty_search_query)).show()
        }

    }

    // BaseActivity's view, drawer and intent helpers in the extension form used above
    private fun <T : View> find(id: Int) = findCachedView(id) as T
    /**
     * find goes through BaseActivity's cached lookup with an unchecked cast, while findById calls
     * findViewById each time.
     */
    private fun <T : View> findById(id: Int): T = findViewById<T>(id)
    @JvmName("fadeInView") private fun View.fadeIn(animId: Int = R.anim.fade_in_right) = fadeIn(this, animId)
    @JvmName("fadeOutView") private fun View.fadeOut(animId: Int = R.anim.fade_out_left) = fadeOut(this, animId)
    @JvmName("isVisibleView") private fun View.isVisible() = isVisible(this)
    @JvmName("appearView") private fun View.appear() = appear(this)
    @JvmName("disappearView") private fun View.disappear() = disappear(this)
    /**
     * Both drawer helpers use the companion's defaultGravity, so open checks and closing target
     * the same drawer side.
     */
    private fun DrawerLayout.closeDrawer() = close(this, Companion.defaultGravity)
    private fun DrawerLayout.isOpen() = isOpen(this, Companion.defaultGravity)
    /**
     * The JvmName annotations give these extension helpers JVM names different from the
     * BaseActivity functions they forward to.
     */
    @JvmName("isShareIntentOf") private fun Intent.isShareIntent() = isShareIntent(this)
    @JvmName("isLocalFileIntentOf") private fun Intent.isLocalFileIntent() = isLocalFileIntent(this)
    @get:JvmName("sharedTextOf") private val Intent.sharedText get() = getSharedText(this)
    @get:JvmName("isSearchActionOf") private val Int.isSearchAction get() = isSearchAction(this)
}
