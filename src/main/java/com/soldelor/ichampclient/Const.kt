package com.soldelor.ichampclient

/**
 * Keys shared between screens.
 */
object Const {
    /** A result extra carrying a message that the main screen shows as a snackbar. */
    const val KEY_GLOBAL_TOAST = "global_toast"
}
