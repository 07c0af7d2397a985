/*
 * Holds one Retrofit client for the video API, with Gson decoding and Rx observables as results.
 * Each endpoint fixes its part list in the path and adds the caller's values as query parameters.
 * Search and the popular list each come in a first-page form and a pageToken form.
 */
package am.mube.presenter.youtube

import am.mube.R
import am.mube.model.youtube.PlaylistResult
import am.mube.model.youtube.SearchResult
import am.mube.model.youtube.VideoStatistics
import am.mube.model.youtube.Videos
import android.content.Context
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query
import rx.Observable

// Base address: the system property "mube.api" if set, else the string resource api_base_url
open class ApiHolder(context: Context) {

    /**
     * Lazy, so the property or resource is read once per ApiHolder, on the first api() call.
     */
    private val api: Api by lazy { Api(System.getProperty("mube.api") ?: context.getString(R.string.api_base_url)) }

    fun api() = api

    /**
     * The Retrofit instance is built in the constructor, so each Api wraps exactly one client for
     * its base address.
     */
    class Api(base: String) {

        private val rest = Retrofit.Builder()
                .baseUrl(base)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(Rest::class.java)

        fun rest(): Rest = rest
    }

    interface Rest {

        @GET("search?part=snippet")
        fun search(@Query("q") q: String, @Query("regionCode") loc: String): Observable<SearchResult>

        /**
         * token is a nextPageToken taken from an earlier SearchResult. The query and region must
         * match the first call for the page to follow on.
         */
        @GET("search?part=snippet")
        fun next(@Query("q") q: String, @Query("pageToken") token: String, @Query("regionCode") loc: String): Observable<SearchResult>

        /**
         * nextList pages through the popular chart; defList gives its first page.
         */
        @GET("videos?part=snippet,statistics,contentDetails&chart=mostPopular")
        fun nextList(@Query("pageToken") token: String, @Query("regionCode") loc: String): Observable<Videos>

        @GET("videos?part=snippet,statistics,contentDetails&chart=mostPopular")
        fun defList(@Query("regionCode") loc: String): Observable<Videos>

        @GET("videos?part=snippet,statistics,contentDetails")
        fun sharedInfo(@Query("id") id: String, @Query("regionCode") loc: String): Observable<Videos>

        /**
         * This request omits snippet and regionCode, so its items carry only the view count and
         * the duration.
         */
        @GET("videos?part=statistics,contentDetails")
        fun getStatistics(@Query("id") id: String): Observable<VideoStatistics>

        @GET("playlistItems?part=snippet")
        fun playlist(@Query("playlistId") id: String): Observable<PlaylistResult>

        /**
         * A search filtered by channelId may list the channel itself. ChannelResultMapper removes
         * such items.
         */
        @GET("search?part=snippet")
        fun chanItems(@Query("channelId") id: String, @Query("regionCode") loc: String): Observable<SearchResult>
    }
}
