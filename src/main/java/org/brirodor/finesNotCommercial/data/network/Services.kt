package org.brirodor.finesNotCommercial.data.network

import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializer
import java.io.IOException
import java.util.Date
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import org.brirodor.finesNotCommercial.BuildConfig
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Shared Gson, HTTP client and the app's service wrapper. The backend's address is the build's
 * API_URL unless the system property finesapp.api.url says other.
 */
object Services {

    @JvmStatic
    val apiUrl: String
        get() = System.getProperty("finesapp.api.url", BuildConfig.API_URL)

    /** Dates travel as epoch milliseconds. */
    @JvmStatic
    val gson: Gson = GsonBuilder()
        .registerTypeAdapter(Date::class.java, JsonDeserializer { json, _, _ -> Date(json.asJsonPrimitive.asLong) })
        .registerTypeAdapter(Date::class.java, JsonSerializer<Date> { src, _, _ -> JsonPrimitive(src.time) })
        .create()

    /** A fresh builder for each client, so one caller's settings don't leak into another's. */
    @JvmStatic
    val okHttpBuilder: OkHttpClient.Builder
        get() = OkHttpClient.Builder()

    private var wrapper: ServiceWrapper? = null
    private var wrapperUrl: String? = null

    /** Built on first use, and again when the backend's address has changed. */
    @JvmStatic
    @get:JvmName("shtrafyService")
    val shtrafyService: ServiceWrapper
        get() = synchronized(this) {
            val url = apiUrl
            wrapper?.takeIf { wrapperUrl == url } ?: ServiceWrapper(createService(url)).also { wrapper = it; wrapperUrl = url }
        }

    @JvmStatic
    fun getShtrafyService(): ServiceWrapper = shtrafyService

    /**
     * Five-minute timeouts let slow checks finish before the call fails. Callbacks run on the main
     * thread, as the screens that receive them expect.
     */
    @JvmStatic
    fun createService(url: String = apiUrl): APIService = Retrofit.Builder()
        .baseUrl(url)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
        .client(okHttpBuilder.readTimeout(5, TimeUnit.MINUTES).connectTimeout(5, TimeUnit.MINUTES).addInterceptor(RetryInterceptor()).build())
        .build()
        .create(APIService::class.java)

    /** Retries a request that failed in transport, up to [tries] attempts in all. */
    class RetryInterceptor(private val tries: Int = 3) : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            var failure: IOException? = null
            repeat(tries) {
                try {
                    return chain.proceed(chain.request())
                } catch (e: IOException) {
                    failure = e
                }
            }
            throw failure!!
        }
    }
}
