/*
 * Runs video-service queries on a shared thread pool, hands each page to caller callbacks, and
 * separately enriches the returned items in the background. search, nextPage, nextList and
 * defaultList fetch a page and route each item by type to loadStatistics, loadContent, loadChannel
 * or loadPlaylist. These helpers change the item objects in place on pool threads, so the
 * enrichment may still be running after the caller has the page. Every request passes the
 * SIM-derived location. Only sharedInfo moves its result to the Android main thread; the others
 * add no observeOn.
 */
package am.mube.presenter.youtube

import am.mube.tree.ListItem
import am.mube.model.convert.ResMusic
import am.mube.model.convert.Urls
import am.mube.model.playlist.Channel
import am.mube.model.playlist.Content
import am.mube.model.playlist.Playlist
import am.mube.presenter.convert.ConvertMusicPresenter
import android.content.Context
import android.telephony.TelephonyManager
import java.lang.ref.WeakReference
import java.util.concurrent.Executors
import rx.Observable
import rx.Scheduler
import rx.android.schedulers.AndroidSchedulers
import rx.lang.kotlin.filterNotNull
import rx.schedulers.Schedulers

class YoutubePresenter(val context: Context): ApiHolder(context) {

    val ref: WeakReference<Context> by lazy { WeakReference(context) }

    // SIM country code, "US" when it is missing or empty
    val location: String by lazy {
        (ref.get()?.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?)?.simCountryIso?.let { iso ->
            if (iso.isNotEmpty()) {
                iso
            } else {
                "US"
            }
        } ?: "US"
    }
    val convertPresenter: ConvertMusicPresenter by lazy { ConvertMusicPresenter(context) }
    /**
     * Shared by every request and enrichment stream. A cached pool makes a new thread whenever all
     * are busy, so a page with many items can start many threads at once.
     */
    val scheduler: Scheduler = Schedulers.from(Executors.newCachedThreadPool())

    fun search(query: String,
               success: (String?, List<ListItem>?) -> Unit,
               fail: (Throwable) -> Unit) {
        // retry(3) resubscribes up to three more times, so a failing query is tried four times
        // before fail is called. Each doOnNext walks the whole page list for one item type and
        // starts its own background stream, so the page does not wait for enrichment.
        api().rest().search(query, location)
                .retry(3)
                .map(SearchResultMapper)
                .doOnNext { Observable.from(it.second)
                        .subscribeOn(scheduler)
                        .filter(ContentFilter)
                        .map(ContentCast)
                        .subscribe {
                            // Statistics and URL lookups start together and do not wait for each
                            // other, so they can finish in either order.
                            loadStatistics(it)
                            loadContent(it)
                        }
                }
                .doOnNext { Observable.from(it.second)
                        .subscribeOn(scheduler)
                        .filter(ChannelFilter)
                        .map(ChannelCast)
                        .subscribe { loadChannel(it) }
                }
                .doOnNext { Observable.from(it.second)
                        .subscribeOn(scheduler)
                        .filter(PlaylistFilter)
                        .map(PlaylistCast)
                        .subscribe { loadPlaylist(it) }
                }
                .subscribeOn(scheduler)
                .subscribe(ListSuccessAction(success), ErrorAction(fail))
    }

    /**
     * Same fan-out as search, but it continues from the token of an earlier page and writes the
     * type checks inline.
     */
    fun nextPage(query: String, token: String,
                 success: (String?, List<ListItem>?) -> Unit,
                 fail: (Throwable) -> Unit) {
        api().rest().next(query, token, location)
                .retry(3)
                .map(SearchResultPageMapper)
                .doOnNext { Observable.from(it.second)
                        .subscribeOn(scheduler)
                        .filter { it is Content }
                        .map { it as Content }
                        .subscribe {
                            loadStatistics(it)
                            loadContent(it)
                        }
                }
                .doOnNext { Observable.from(it.second)
                        .subscribeOn(scheduler)
                        .filter { it is Channel }
                        .map { it as Channel }
                        .subscribe { loadChannel(it) }
                }
                .doOnNext { Observable.from(it.second)
                        .subscribeOn(scheduler)
                        .filter { it is Playlist }
                        .map { it as Playlist }
                        .subscribe { loadPlaylist(it) }
                }
                .subscribeOn(scheduler)
                .subscribe(ItemPageConsumer(success), ThrowableRelayAlt(fail))
    }

    /**
     * Items here get only loadContent; unlike search, no statistics are requested.
     */
    fun nextList(token: String,
                 success: (String?, List<Content>?) -> Unit,
                 fail: (Throwable) -> Unit) {
        api().rest().nextList(token, location)
                .retry(3)
                .map(VideoPageMapper)
                .doOnNext { Observable.from(it.second)
                        .subscribeOn(scheduler)
                        .subscribe { loadContent(it) }
                }
                .subscribeOn(scheduler)
                .subscribe(ContentPageConsumerAlt(success), ThrowableRelayB(fail))
    }

    /**
     * Like nextList, each item gets only loadContent, with no statistics, channel or playlist
     * loading.
     */
    fun defaultList(success: (String?, List<ListItem>?) -> Unit,
                    fail: (Throwable) -> Unit) {
        api().rest().defList(location)
                .retry(3)
                .map(VideosPageMapper)
                .doOnNext { Observable.from(it.second)
                        .subscribeOn(scheduler)
                        .subscribe { loadContent(it) }
                }
                .subscribeOn(scheduler)
                .subscribe(ContentPageConsumer(success), ThrowableRelay(fail))
    }

    /**
     * observeOn sits before map, so VideosToContentMapper, the loadContent call and success all
     * run on the main thread. Only the request itself runs on the pool.
     */
    fun sharedInfo(id: String,
                   success: (Content?) -> Unit,
                   fail: (Throwable) -> Unit) {
        api().rest().sharedInfo(id, location)
                .retry(3)
                .subscribeOn(scheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .map(VideosToContentMapper)
                .doOnNext { loadContent(it) }
                .subscribe(ContentConsumer(success), ThrowableForwarder(fail))
    }

    /**
     * Does nothing for a null content or a null _id. Once the converted music resolves, two
     * independent streams read music.urls and write to the same content.
     */
    fun loadContent(content: Content?) {
        if (content != null) {
            // The first stream keeps the last non-null entry as sPath: for urls [a, null, b],
            // sPath becomes b's id. If every entry is null or the list is empty, last() signals an
            // error to ThrowableLogger and sPath is left unchanged.
            content._id?.let { id ->
                convertPresenter.from(id, { music: ResMusic ->
                    Observable.from(music.urls)
                            .subscribeOn(scheduler)
                            .filterNotNull()
                            .last()
                            .subscribe({ urls: Urls? -> content.sPath = urls?.id }, ThrowableLogger)
                    // Appends one mapped entry per url without clearing content.urls first, so
                    // calling loadContent twice on one item adds the entries again.
                    Observable.from(music.urls)
                            .subscribeOn(scheduler)
                            .map(UrlPairMapper)
                            .forEach({ content.urls.add(it) }, ErrorPrinter)
                }, ThrowableLogger)
            }
        }
    }

    /**
     * Statistics are applied to the given item by VideoStatisticsApplier. Errors go to
     * StatisticsErrorAction, never to any caller callback.
     */
    fun loadStatistics(item: Content) {
        api().rest().getStatistics(item._id)
                .retry(3)
                .subscribeOn(scheduler)
                .subscribe(VideoStatisticsApplier(item), StatisticsErrorAction)
    }

    /**
     * Skipped when the playlist has no id. Each fetched Content gets statistics and URL loading
     * before it is appended. addAll appends rather than replaces, so loading the same playlist
     * twice duplicates its children.
     */
    fun loadPlaylist(item: Playlist) {
        item.id?.let { id ->
            api().rest().playlist(id)
                    .retry(3)
                    .subscribeOn(scheduler)
                    .map(PlaylistResultMapper)
                    .doOnNext { it?.forEach { loadStatistics(it) } }
                    .doOnNext { it?.forEach { loadContent(it) } }
                    .subscribe({ if (it != null) item.childItems.addAll(it) }, ErrorPrinter)
        }
    }

    /**
     * Skipped when the channel has no id. Contents get statistics and URL loading, and playlists
     * are loaded, but channels found inside the result are not loaded further. Unlike
     * loadPlaylist, childItems is replaced with a fresh copy, so a repeated load does not
     * duplicate children.
     */
    fun loadChannel(item: Channel) {
        item.id?.let { id ->
            api().rest().chanItems(id, location)
                    .retry(3)
                    .subscribeOn(scheduler)
                    .map(ChannelResultMapper)
                    .map(SearchResultItemsMapper)
                    .doOnNext { it?.filter { it is Content }
                            ?.map { it as Content }
                            ?.forEach {
                                loadStatistics(it)
                                loadContent(it)
                            } }
                    .doOnNext { it?.filter { it is Playlist }
                            ?.map { it as Playlist }
                            ?.forEach { loadPlaylist(it) } }
                    .subscribe({ if (it != null) item.childItems = ArrayList(it) }, ChannelErrorAction)
        }
    }

}
