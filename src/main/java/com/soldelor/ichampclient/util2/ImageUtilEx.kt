package com.soldelor.ichampclient.util2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.media.ExifInterface
import android.net.Uri
import java.io.File

/**
 * Picture handling for chosen gallery images and image thumbnails.
 */
object ImageUtilEx {

    /** Scales a JPEG file down in place so its longer side is at most maxPx. */
    @JvmStatic
    fun reduceImageSizeIfNeed(context: Context, file: File, maxPx: Int) {
        val src = BitmapFactory.decodeFile(file.path) ?: return
        // Example: 4000x3000 with maxPx 1280 gives a scale of 0.32, so the result is 1280x960.
        val scale = maxPx.toFloat() / maxOf(src.width, src.height)
        // A file that can't be decoded, or is already small enough, stays untouched.
        if (scale >= 1f) return
        val dst = Bitmap.createScaledBitmap(src, (src.width * scale).toInt(), (src.height * scale).toInt(), true)
        // The file is rewritten as JPEG at quality 90, whatever its format was.
        file.outputStream().use { dst.compress(Bitmap.CompressFormat.JPEG, 90, it) }
    }

    /** The image behind a uri; rotate turns it upright by its EXIF orientation. */
    @JvmStatic
    fun imageContentUriToBitmap(context: Context, uri: Uri, rotate: Boolean): Bitmap? {
        // The uri is opened twice because decoding uses up the stream, and EXIF needs a fresh one
        // from the start.
        val bitmap = context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } ?: return null
        if (!rotate) return bitmap
        // No EXIF, an unreadable stream, or any orientation other than these three, mirrored ones
        // included, returns the image as decoded.
        val degrees = when (context.contentResolver.openInputStream(uri)?.use { ExifInterface(it) }
            ?.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90f
            ExifInterface.ORIENTATION_ROTATE_180 -> 180f
            ExifInterface.ORIENTATION_ROTATE_270 -> 270f
            else -> return bitmap
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, Matrix().apply { postRotate(degrees) }, true)
    }

    /** The bitmap cut to a rounded square (corner radius a third of its width), for the awards button. */
    @JvmStatic
    fun createSquircleBitmapForAwards(src: Bitmap): Bitmap {
        val out = Bitmap.createBitmap(src.width, src.height, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { shader = BitmapShader(src, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP) }
        // The radius follows the width only: a 90 px wide bitmap gets 30 px corners.
        val r = src.width / 3f
        Canvas(out).drawRoundRect(RectF(0f, 0f, src.width.toFloat(), src.height.toFloat()), r, r, paint)
        return out
    }
}
