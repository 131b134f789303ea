package com.soldelor.ichampclient.ext

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.annotation.StringRes
import com.soldelor.ichampclient.MainApp

/** A short toast that may be asked for from any thread; it shows on the main thread. */
object SafeToast {
    fun show(msg: String?) {
        // A new main-thread Handler on each call lets any thread ask for a toast.
        Handler(Looper.getMainLooper()).post { Toast.makeText(MainApp.mCtx, msg, Toast.LENGTH_SHORT).show() }
    }

    /**
     * The text is looked up at call time, on the caller's thread.
     */
    fun show(@StringRes resId: Int) = show(MainApp.mCtx.getString(resId))
}

/** A string resource as a short toast. */
class ToastEx {
    companion object {
        fun show(@StringRes resId: Int) = SafeToast.show(resId)
    }
}
