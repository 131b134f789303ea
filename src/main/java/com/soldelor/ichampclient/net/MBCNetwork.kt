/*
 * A separate Retrofit client for the login service. Its XML answers are parsed with Simple XML
 * into MBCLoginResult.
 */
package com.soldelor.ichampclient.net

import android.os.Handler
import android.os.Looper
import com.soldelor.ichampclient.data.misc.MBCLoginResult
import com.soldelor.ichampclient.util.ServerUtils
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.simplexml.SimpleXmlConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The MBC login service, which answers in XML. Its calls are run with enqueue; their callbacks
 * come on the main thread.
 */
object MBCNetwork {

    interface Service {
        @FormUrlEncoded
        @POST("login")
        fun mbcLogin(@Field("user_id") userId: String, @Field("passwd") passwd: String, @Field("login_type") loginType: String): Call<MBCLoginResult>

        @FormUrlEncoded
        @POST("session")
        fun mbcSessionRefresh(@Field("session_id") sessionId: String): Call<MBCLoginResult>
    }

    /**
     * Retrofit hands enqueue callbacks to this Handler, which runs them on the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Built once, on first use of the object, so the base URL is fixed from then on.
     * ServerUtils.getServerUrl() must end with "/" for "mbc/" to become its own path segment.
     */
    @JvmField
    val svc: Service = Retrofit.Builder()
        .baseUrl(ServerUtils.getServerUrl() + "mbc/")
        .callbackExecutor { mainHandler.post(it) }
        .addConverterFactory(SimpleXmlConverterFactory.create())
        .build()
        .create(Service::class.java)
}
