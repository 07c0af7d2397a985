/*
 * Shows a list of content, channel and playlist items fetched through YoutubePresenter, filled
 * from a default list, a search or the favorite channels. onCreateView binds the adapter and swipe
 * layout and then starts the default load. After that, the swipe callbacks drive refreshing and
 * paging. The fields query and pageToken are shared state: a non-empty query sends refreshes and
 * paging to the search calls, while pageToken holds the token from the last page, with null or
 * empty meaning no further page. List work runs on a pooled scheduler, loadItems lookups run on a
 * single-thread scheduler, and adapter notifications are observed on the Android main thread.
 */
package am.mube.view.cast

import am.mube.R
import am.mube.model.playlist.Channel
import am.mube.model.playlist.Content
import am.mube.model.playlist.Playlist
import am.mube.player.queue.PlaylistManager
import am.mube.presenter.youtube.YoutubePresenter
import am.mube.tree.ItemHolder
import am.mube.tree.ListItem
import am.mube.tree.TreeAdapter
import am.mube.utils.DebounceTimer
import am.mube.view.item.ChannelViewHolder
import am.mube.view.item.ContentViewHolder
import am.mube.view.item.PlaylistViewHolder
import android.app.Fragment
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kotlinx.android.synthetic.main.fragment_main.view.*
import nl.komponents.kovenant.task
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.lang.kotlin.filterNotNull
import rx.schedulers.Schedulers
import toast.ui.styled.StyledToast
import java.util.LinkedList
import java.util.concurrent.Executors

//TODO: maybe rename this like MainView
class MainFragment : Fragment() {
    //TODO: set the rx presenter so the GET / parsing has its own thread and 
    //do smth about that singleThreadScheduler.
    val youtubePresenter by lazy {
        // Created on first access, so the fragment must already have an activity; onCreateView
        // triggers this through loadDefaultList.
        YoutubePresenter(activity as Context)
    }

    /**
     * Shared by the scroll-up callback: a page load starts only when isFinished() is true, and
     * each start calls restart().
     */
    val scrollChecker = DebounceTimer()

    //This is the last search query performed
    var query = ""
        /**
         * Changed only by search, loadDefaultList and loadFavorites; empty means the list is not a
         * search result.
         */
        private set

    //TODO: I really need to centralize this or take some other solution
    var pageToken:String? = ""

    // Pool scheduler for background list work
    val ioScheduler = Schedulers.from(
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Executors.newWorkStealingPool()
        else Executors.newCachedThreadPool()
    )

    /**
     * One worker thread, so the index lookups in loadItems run one after another.
     */
    private val singleThreadScheduler = Schedulers.from(Executors.newSingleThreadExecutor())

    /**
     * in here there's where the class create factory for items is
     */
    val adapter = object : TreeAdapter(LinkedList()) {
        // Creates a new holder per model type; any other ListItem type gets null.
        override fun holderFor(model: ListItem): ItemHolder<ListItem>? {
            // The cast is unchecked; each holder is expected to accept its matching model type.
            return when (model) {
                is Content -> ContentViewHolder()
                is Channel -> ChannelViewHolder()
                is Playlist -> PlaylistViewHolder()
                else -> null
            } as ItemHolder<ListItem>?
        }
    }

    /**
     * Refreshes a Content row once its count is positive, otherwise re-invokes itself through
     * com.c.a.a.a_2.a with count - 1, so at most count retries happen before the row is refreshed
     * anyway.
     */
    fun loadItems(data: Content, adapter: TreeAdapter, count: Int = 100) {
        // `and` evaluates both sides. Example: with count 100 and data.count 0 it retries; with
        // count 0 it refreshes even if data.count is still 0.
        if ((count > 0) and (data.count <= 0)) {
            com.c.a.a.a_2.a(this, 100, { loadItems(data, adapter, count - 1) })
        } else {
            // indexOf yields -1 when the item is no longer in the adapter data, and that value
            // goes to notifyItemChanged as is.
            Observable.just(data)
                .subscribeOn(singleThreadScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                //we need to find the index of the object
                //so we change the itemViews
                .map { adapter.data.indexOf(it) }
                .subscribe { adapter.notifyItemChanged(it) }
        }
    }

    //this is related to the whole list refresh cycle
    /**
     * Just a basic Swipe Refresh
     */
    fun setupSwipeRefresh(swipe: SwipeRefreshLayout) {
        // The callback serves two purposes: it answers whether the list can scroll up, and as a
        // side effect it starts the next page when the list cannot scroll further down.
        swipe.setOnChildScrollUpCallback { parent, view ->
            if (isChildScrollUp(view)) {
                scrollChecker.restart()

                // A missing token with items already shown means the last page was reached, so
                // only the toast is shown and no request is made.
                if (pageToken.isNullOrEmpty() and adapter.data.isNotEmpty()) {
                    StyledToast.info(activity, getString(R.string.info_no_more_result)).show()
                } else {
                    parent.isRefreshing = true
                    // A non-empty query means the list holds search results, so paging continues
                    // that search.
                    if (query.isNotEmpty())
                        loadNextSearchPage(parent)
                    else {
                        loadNextPage(parent)
                    }
                }
            }
            // This is the answer SwipeRefreshLayout uses: true blocks the pull-to-refresh gesture
            // until the list is at its top; a null view gives false.
            view?.canScrollVertically(-1) ?: false
        }

        // Pull-to-refresh restarts from the first page of whichever source the query selects.
        swipe.setOnRefreshListener {
            if (query.isNotEmpty()) search(query)
            else {
                loadDefaultList()
            }
        }
    }

    /**
     * True only when the view exists, cannot scroll further down and the timer has finished; a
     * null view gives false.
     */
    fun isChildScrollUp(view: View?) =
        (if (view != null) !view.canScrollVertically(1)
        else false) and scrollChecker.isFinished()

    fun loadNextPage(parent: SwipeRefreshLayout) {
        pageToken?.takeIf { it.isNotEmpty() }?.apply {
            // Inside apply, this is the current non-empty token string.
            youtubePresenter.nextList(this,
                {
                    // Items are appended on ioScheduler, then pageToken is replaced by the
                    // returned token; a null or empty token later stops paging.
                    token, items ->
                    Observable.from(items)
                        .subscribeOn(ioScheduler)
                        .forEach { adapter.addItem(it) }
                    // Both branches apply identical updates; they differ only in whether the block
                    // runs in place or is handed to post.
                    if (com.c.a.a.b_2.a()) {
                        pageToken = token
                        parent.isRefreshing = false
                    } else com.c.a.a.c_2.a_5.a().post {
                        pageToken = token
                        parent.isRefreshing = false
                    }
                },
                { parent.isRefreshing = false }
            )
        }
    }

    /**
     * Performs the query and returns whether it has succeeded or not,
     */
    fun search(query: String): Boolean {
        // An empty query leaves all state untouched and returns false.
        if (query.isNotEmpty()) {
            view.main_frag_list.stopNestedScroll()

            // Stored before the request, so later refreshes and paging follow this search.
            this.query = query
            youtubePresenter.search(
                query = query,
                success = { token, items ->
                    task { com.c.a.a.c_2.a_5.a().post { adapter.data.clear(); adapter.notifyDataSetChanged() } }.success {
                        // Starts once the clearing block has been handed to post; it then adds
                        // each item on the main thread and calls notifyDataSetChanged for every
                        // item added.
                        Observable.from(items)
                            .subscribeOn(ioScheduler)
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnNext { adapter.data.add(it) }
                            .subscribe({ adapter.notifyDataSetChanged() }, { it.printStackTrace() })
                    }

                    if (com.c.a.a.b_2.a()) {
                        // The progress end target is 100 pixels above the fragment view's measured
                        // height, e.g. a view measuring 1900 gives 1800.
                        pageToken = token
                        view?.main_frag_lay_swipe?.isRefreshing = false
                        view?.main_frag_lay_swipe?.setProgressViewEndTarget(true, view.measuredHeight - 100)
                        view?.main_frag_list?.scrollToPosition(0)
                    } else com.c.a.a.c_2.a_5.a().post {
                        pageToken = token
                        view?.main_frag_lay_swipe?.isRefreshing = false
                        view?.main_frag_lay_swipe?.setProgressViewEndTarget(true, view.measuredHeight - 100)
                        view?.main_frag_list?.scrollToPosition(0)
                    }

                    Observable.from(items)
                        .subscribeOn(ioScheduler)
                        .filterNotNull()
                        .filter { item -> item is Content }
                        .map { content -> content as Content }
                        .forEach { content -> loadItems(content, adapter) }
                },
                fail = { it.printStackTrace(); com.c.a.a.c_2.a_5.a().post { view?.main_frag_lay_swipe?.isRefreshing = false } }
            )
            // True means only that the request was issued; its outcome arrives later through
            // success or fail.
            return true
        } else {
            return false
        }
    }

    /**
     * Continues the current search from pageToken; with no usable token, the elvis branch shows
     * the no-more-results toast and ends the refresh.
     */
    fun loadNextSearchPage(parent: SwipeRefreshLayout) {
        pageToken?.takeIf { it.isNotEmpty() }?.apply {
            // The token passed here is the receiver of apply, the current non-empty pageToken.
            youtubePresenter.nextPage(query, this,
                {
                    //Here we can filter on swipe refresh call, and we only need
                    //to update the adapter data
                    token, items ->
                    Observable.from(items)
                        .subscribeOn(ioScheduler)
                        .forEach { adapter.addItem(it) }

                    if (com.c.a.a.b_2.a()) {
                        pageToken = token
                        parent.isRefreshing = false
                    } else com.c.a.a.c_2.a_5.a().post {
                        pageToken = token
                        parent.isRefreshing = false
                    }

                    //TODO: the nested and sub-paging (see the one performed on search)
                    Observable.from(items)
                        .subscribeOn(ioScheduler)
                        .filterNotNull()
                        .filter { it is Content }
                        .map { it as Content }
                        .forEach { content ->
                            loadItems(content, adapter)
                        }
                },
                {
                    //OnError
                    if (com.c.a.a.b_2.a()) {
                        // On failure pageToken is left unchanged, so the next scroll-up requests
                        // the same page again.
                        parent.isRefreshing = false
                    } else com.c.a.a.c_2.a_5.a().post {
                        parent.isRefreshing = false
                    }
                }
            )
        } ?: if (com.c.a.a.b_2.a()) {
            //if we're done with the token and there's no more results (has no more
            //pagetoken from youtube), we simply disable the refreshing
            StyledToast.info(activity, getString(R.string.info_no_more_result)).show()
            parent.isRefreshing = false
            //TODO: use parent refresh, because the context may have changed in callbacks
        } else com.c.a.a.c_2.a_5.a().post {
            StyledToast.info(activity, getString(R.string.info_no_more_result)).show()
            parent.isRefreshing = false
        }
    }

    /**
     * Loads the default list from youtube presenter.
     */
    fun loadDefaultList() {
        // Clearing the query sends later refreshes and paging to the default list.
        this.query = ""
        // Unlike search, the loaded items are not passed through loadItems here.
        youtubePresenter.defaultList( { token, items ->
            //TODO: Better no use All those RX instances and find some other way
            task { com.c.a.a.c_2.a_5.a().post { adapter.data.clear(); adapter.notifyDataSetChanged() } }.success {
                Observable.from(items)
                    .subscribeOn(ioScheduler)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext  {
                        adapter.data.add(it)
                    }
                    .subscribe({ adapter.notifyDataSetChanged() }, { it.printStackTrace() })
            }

            // Same completion steps as in search: store the token, stop the indicator, move the
            // progress target and scroll to the top.
            if (com.c.a.a.b_2.a()) {
                pageToken = token
                view?.main_frag_lay_swipe?.isRefreshing = false
                view?.main_frag_lay_swipe?.setProgressViewEndTarget(true, view.measuredHeight - 100)
                view?.main_frag_list?.scrollToPosition(0)
            } else com.c.a.a.c_2.a_5.a().post {
                pageToken = token
                view?.main_frag_lay_swipe?.isRefreshing = false
                view?.main_frag_lay_swipe?.setProgressViewEndTarget(true, view.measuredHeight - 100)
                view?.main_frag_list?.scrollToPosition(0)
            }
        },
        { it.printStackTrace(); com.c.a.a.c_2.a_5.a().post { view?.main_frag_lay_swipe?.isRefreshing = false } })
    }

    /**
     * Clears the list and fills it with the favorite channels
     */
    fun loadFavorites() {
        // Favorites are not paged: with a null pageToken and items present, the scroll-up callback
        // only shows the no-more-results toast.
        this.query = ""
        pageToken = null
        // The list is emptied synchronously before the favorites stream starts.
        adapter.data.clear()
        adapter.notifyDataSetChanged()
        // Each favorite channel is loaded through the presenter and then added to the adapter; the
        // subscriber refreshes the row at each emitted element's index.
        rx.e.a.a_2.b(Observable.from(PlaylistManager.INSTANCE.getFavorites())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(ioScheduler)
            .doOnNext { channel -> youtubePresenter.loadChannel(channel) }
            .doOnNext { chnl -> adapter.addItem(chnl) })
            .subscribe({ adapter.notifyItemChanged(it.index) },
                { it.printStackTrace() })
    }

    /**
     * The adapter is a fragment field, so a recreated view binds the same data object, which
     * loadDefaultList then clears and refills.
     */
    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_main, group, false)
        view.main_frag_list.setAdapter(adapter)

        setupSwipeRefresh(view.main_frag_lay_swipe)

        loadDefaultList()

        return view
    }

    /**
     * Only delegates to the superclass.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
