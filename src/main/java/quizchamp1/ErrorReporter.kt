package quizchamp1

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.soldelor.ichampclient.data.app.VMResult

/**
 * Posts a failure into a ViewModel's result LiveData; the coroutine handlers of the ViewModels
 * call it under these names.
 */
object ErrorReporter {
    @JvmStatic
    fun <T> report(t: Throwable, live: MutableLiveData<VMResult<T>>) {
        // LiveData's setValue must run on the main thread.
        live.value = VMResult.Fail(t)
    }

    @JvmStatic
    fun <T> postError(t: Throwable, live: MutableLiveData<VMResult<T>>) = report(t, live)

    @JvmStatic
    fun <T> postFailure(t: Throwable, live: MutableLiveData<VMResult<T>>) = report(t, live)
}

object ViewModelStoreHelper {
    @JvmStatic
    fun <T> handleError(t: Throwable, live: MutableLiveData<VMResult<T>>) = ErrorReporter.report(t, live)

    @JvmStatic
    fun <T> postError(t: Throwable, live: MutableLiveData<VMResult<T>>) = ErrorReporter.report(t, live)

    @JvmStatic
    fun <T> postFailure(t: Throwable, live: MutableLiveData<VMResult<T>>) = ErrorReporter.report(t, live)

    /**
     * The store of the owner that ownerLazy gives; name says which owner, for the error.
     */
    @JvmStatic
    fun viewModelStoreOf(ownerLazy: Lazy<ViewModelStoreOwner>, name: String): ViewModelStore =
        checkNotNull(ownerLazy.value.viewModelStore) { "$name is null" }
}

/**
 * Extension forms of report.
 */
fun <T> Throwable.report(live: MutableLiveData<VMResult<T>>) = ErrorReporter.report(this, live)

fun <T> Throwable.handleError(live: MutableLiveData<VMResult<T>>) = ErrorReporter.report(this, live)

fun <T> setErrorValue(t: Throwable, live: MutableLiveData<VMResult<T>>) = ErrorReporter.report(t, live)
