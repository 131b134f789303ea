package com.soldelor.ichampclient.ext

import androidx.lifecycle.ViewModel
import com.soldelor.ichampclient.data.app.VMResult
import com.soldelor.ichampclient.data.model.APIResult
import com.soldelor.ichampclient.exception.ApiFailException
import com.soldelor.ichampclient.exception.ServerException
import retrofit2.Response

/**
 * Turns a suspend call's response into its VMResult: an HTTP error fails with ServerException,
 * a result without a value fails with ApiFailException carrying the result's error.
 */
@JvmName("responseProcessOf")
fun <T> ViewModel.responseProcess(resp: Response<APIResult<T>>): VMResult<T> = responseProcess(this, resp)

/**
 * The view model is not used; it only gives the extension a receiver.
 */
fun <T> responseProcess(vm: ViewModel, resp: Response<APIResult<T>>): VMResult<T> {
    // An HTTP error status fails before the body is read.
    if (!resp.isSuccessful) return VMResult.Fail(ServerException(resp.raw()))
    // A missing body gives ApiFailException with a null error, which becomes EAPI_ERROR.
    val value = resp.body()?.value ?: return VMResult.Fail(ApiFailException(resp.body()?.error, resp.raw()))
    return VMResult.Suc(value)
}
