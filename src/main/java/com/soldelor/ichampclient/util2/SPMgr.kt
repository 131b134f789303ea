/*
 * Reads and writes the shared preferences file on every call.
 */
package com.soldelor.ichampclient.util2

import android.content.Context
import android.content.SharedPreferences
import com.soldelor.ichampclient.MainApp
import com.soldelor.ichampclient.libs.StoreManager

/**
 * Values the popups keep between runs, in the app's preferences file.
 */
object SPMgr {

    /**
     * Looked up on each access; Android caches the object per file name.
     */
    private val sp: SharedPreferences
        get() = MainApp.mCtx.getSharedPreferences(StoreManager.PREF_NAME, Context.MODE_PRIVATE)

    /**
     * A missing key gives null.
     */
    fun getString(key: String): String? = sp.getString(key, null)

    /**
     * apply writes in the background; a null value removes the key.
     */
    fun setString(key: String, value: String?) = sp.edit().putString(key, value).apply()

    /**
     * A missing key reads as 0, the same as a stored 0.
     */
    fun getInt(key: String): Int = sp.getInt(key, 0)

    fun setInt(key: String, value: Int) = sp.edit().putInt(key, value).apply()
}
