package com.soldelor.ichampclient.util2

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import java.io.File

/**
 * Writes share images into the app's cache: a bitmap, or what a view shows.
 */
object ImageUtil {

    /** Gets the saved file's path, or null when nothing could be saved. */
    fun interface ImageUrlCallback {
        fun imageUrl(imageurl: String?)
    }

    /** Saves the bitmap as PNG under fileName in the cache dir; recycle frees it afterwards. */
    @JvmStatic
    fun saveImageToMyCache(context: Context?, bitmap: Bitmap, fileName: String, recycle: Boolean, callback: ImageUrlCallback) {
        val path = context?.let { ctx ->
            runCatching {
                // Any file of that name is overwritten. PNG is lossless, so 100 only fills the
                // argument.
                File(ctx.cacheDir, fileName).also { f -> f.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }.absolutePath
            }.getOrNull()
        }
        // The bitmap is recycled before the callback, even when saving failed, so callers must not
        // use it afterwards.
        if (recycle) bitmap.recycle()
        callback.imageUrl(path)
    }

    @JvmStatic
    fun captureViewAndSaveToCache(activity: Activity?, view: View, fileName: String, callback: ImageUrlCallback) {
        // A view not yet laid out has zero size, and createBitmap would throw. The callback gets
        // null instead.
        if (view.width == 0 || view.height == 0) return callback.imageUrl(null)
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // A null activity saves nothing, and the callback gets null.
        saveImageToMyCache(activity, bitmap, fileName, true, callback)
    }
}
