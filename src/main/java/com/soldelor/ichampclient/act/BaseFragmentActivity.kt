package com.soldelor.ichampclient.act

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import dagger.hilt.android.AndroidEntryPoint

/**
 * The host the Kotlin screens open in: a StackActivity started with the screen's class name and
 * its arguments; a Hilt entry point, as some of those screens are.
 */
@AndroidEntryPoint(StackActivity::class)
class BaseFragmentActivity : Hilt_BaseFragmentActivity() {
    companion object {
        /**
         * className and bundle travel as the "content" and "bundle" extras; a null bundle is
         * stored as a null extra.
         */
        private fun intent(act: Activity, className: String, bundle: Bundle?) =
            Intent(act, BaseFragmentActivity::class.java).putExtra("content", className).putExtra("bundle", bundle)

        @JvmStatic
        fun openActivity(act: Activity, className: String, bundle: Bundle?) =
            act.startActivity(intent(act, className, bundle))

        /**
         * The result comes back through the launcher's callback, not through onActivityResult.
         */
        @JvmStatic
        fun openActivityForResult(launcher: ActivityResultLauncher<Intent>, act: Activity, className: String, bundle: Bundle?) =
            launcher.launch(intent(act, className, bundle))
    }
}
