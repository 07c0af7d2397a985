/*
 * Posts a video id as a ReqMusic body to the convert endpoint and passes the decoded ResMusic, or
 * the error, to the caller's callbacks. The Retrofit service is built once, on its first use.
 */
package am.mube.presenter.convert

import am.mube.R
import am.mube.model.convert.ReqMusic
import am.mube.model.convert.ResMusic
import android.content.Context
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST
import rx.Observable
import rx.functions.Action1
import rx.schedulers.Schedulers

// Asks the conversion service for a video's audio addresses; base address: the system property "mube.convert"
// if set, else the string resource convert_base_url
class ConvertMusicPresenter(context: Context) {

    /**
     * The service is lazy, so the base address is read on the first from() call. Setting the
     * property after that first call has no effect on this presenter.
     */
    private val service: Service by lazy {
        Retrofit.Builder()
                .baseUrl(System.getProperty("mube.convert") ?: context.getString(R.string.convert_base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(Service::class.java)
    }

    /**
     * Each call sends one POST and returns at once. Network, HTTP-status and parsing errors all
     * reach fail.
     */
    fun from(id: String, success: (ResMusic) -> Unit, fail: Action1<Throwable>) {
        // Only subscribeOn is set, so the request and both callbacks run on an io thread. A
        // callback that touches views must switch to the main thread itself.
        service.convert(ReqMusic(id))
                .subscribeOn(Schedulers.io())
                .subscribe({ success(it) }, fail)
    }

    interface Service {

        @POST("convert")
        fun convert(@Body req: ReqMusic): Observable<ResMusic>
    }
}
