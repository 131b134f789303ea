package com.soldelor.ichampclient.util2

import android.graphics.Bitmap
import com.soldelor.ichampclient.MainApp
import java.io.File

/**
 * Files in the app's private cache.
 */
object FileUtil {

    /** The bitmap written as JPEG under name in the cache dir; null when it can't be written. */
    @JvmStatic
    fun cvtBitmapToPrivateCacheFile(bitmap: Bitmap, name: String): File? = runCatching {
        // Overwrites any file of that name. JPEG at quality 90 keeps no transparency.
        File(MainApp.mCtx.cacheDir, name).also { f -> f.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) } }
    }.getOrNull()
}
