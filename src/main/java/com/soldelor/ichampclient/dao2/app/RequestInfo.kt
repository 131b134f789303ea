package com.soldelor.ichampclient.dao2.app

import retrofit2.Call

/**
 * Pairs a Retrofit call with the handler that receives either a Throwable or the unwrapped result.
 */
data class RequestInfo<T>(val retrofitCall: Call<APIResult<T>>, // 리트로핏 Call 객체
                          val callback: ((Throwable?, T?) -> Unit)  // 호출할 핸들러
)
