package com.soldelor.ichampclient.net

import android.os.Handler
import android.os.Looper
import com.google.gson.JsonParser
import com.soldelor.ichampclient.data.model.APIResult
import com.soldelor.ichampclient.exception.ApiFailException
import com.soldelor.ichampclient.exception.CanceledException
import com.soldelor.ichampclient.exception.RequestFailException
import com.soldelor.ichampclient.exception.ServerException
import com.soldelor.ichampclient.libs.GsonManager
import com.soldelor.ichampclient.libs.StoreManager
import com.soldelor.ichampclient.util.ServerUtils
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.Locale

/**
 * The API client: svc is the server's service, req runs one of its calls and hands the caller
 * either the error or the value, on the main thread. Every request carries the headers of
 * headers(): the logged-in session, the OS and the language.
 */
object Comm {

    /**
     * Every Retrofit callback is posted here, so req's cb always runs on the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * The server address is read once, when Comm is first used. Later changes to it do not reach
     * svc.
     */
    @JvmField
    val svc: CommService = Retrofit.Builder()
        .baseUrl(ServerUtils.getServerUrl())
        .client(OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request().newBuilder()
            // header() replaces any header of the same name that a call set itself.
            headers().forEach { (name, value) -> request.header(name, value) }
            chain.proceed(request.build())
        }.build())
        .callbackExecutor { mainHandler.post(it) }
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(CommService::class.java)

    /**
     * The session comes from the stored member that the login saves; without one, no session
     * header is sent.
     */
    @JvmStatic
    fun headers(): Map<String, String> {
        // The language is read on each request, so a locale change applies from the next one, e.g.
        // "ko".
        val headers = linkedMapOf("os" to "android", "lang" to Locale.getDefault().language)
        val member = StoreManager.getInstance().getString("member", null)
        // The stored member is parsed on every request. A stored string that is not a JSON object
        // throws here.
        val session = member?.let { JsonParser.parseString(it).asJsonObject.get("sessionId") }
        // A missing or JSON-null sessionId sends no session header.
        if (session != null && !session.isJsonNull) headers["session-id"] = session.asString
        return headers
    }

    /**
     * The headers as JSON, for web pages that call the API with the app's session.
     */
    @JvmStatic
    fun createHeaderJsonString(): String = GsonManager.getInstance().toJson(headers())

    /**
     * An HTTP error gives ServerException, a result without a value ApiFailException with the
     * result's error, a failed or unreadable call RequestFailException, a cancelled one
     * CanceledException.
     */
    @JvmStatic
    fun <T> req(call: Call<APIResult<T>>, cb: (Throwable?, T?) -> Unit) {
        call.enqueue(object : Callback<APIResult<T>> {
            override fun onResponse(call: Call<APIResult<T>>, response: Response<APIResult<T>>) {
                if (!response.isSuccessful) {
                    // Any non-2xx status. The body is not read.
                    cb(ServerException(response.raw()), null)
                    return
                }
                val value = response.body()?.value
                // A 2xx with no body or a null value counts as an API failure, so the caller never
                // gets a null value with a null error.
                if (value == null) cb(ApiFailException(response.body()?.error, response.raw()), null)
                else cb(null, value)
            }

            override fun onFailure(call: Call<APIResult<T>>, t: Throwable) {
                // isCanceled tells a cancel apart from a network or parse failure.
                cb(if (call.isCanceled) CanceledException() else RequestFailException(t), null)
            }
        })
    }
}
