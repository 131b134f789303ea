package com.soldelor.ichampclient.mgr

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.provider.MediaStore
import android.util.Size
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.FileProvider
import java.io.File

/**
 * Picks an image from the gallery and has it cropped (by the device's crop activity) into a file
 * in the cache; the screen owns both result launchers.
 */
object ImageGalleryMgr {
    private const val CROP_FILE_NAME = "gallery_crop.jpg"
    private var cropFile: File? = null

    fun getImageUsingGallery(launcher: ActivityResultLauncher<Intent>) {
        launcher.launch(Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*"))
    }

    /**
     * Sends the picked image to cropping, at the given aspect ratio when there is one. False when
     * nothing was picked or no crop activity is there.
     */
    fun processActivityLauncherForGallery(context: Context, result: ActivityResult, cropLauncher: ActivityResultLauncher<Intent>, size: Size?): Boolean {
        val picked = result.data?.data ?: return false
        // Deletes the previous crop so that an existing, non-empty file afterwards can only come
        // from this crop.
        val file = File(context.cacheDir, CROP_FILE_NAME).also { it.delete() }
        // getUriForFile throws when no FileProvider with this authority covers the cache
        // directory.
        val output = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        val crop = Intent("com.android.camera.action.CROP").setDataAndType(picked, "image/*")
            .putExtra("crop", "true").putExtra("scale", true).putExtra(MediaStore.EXTRA_OUTPUT, output)
            .putExtra("outputFormat", "JPEG")
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        size?.let { crop.putExtra("aspectX", it.width).putExtra("aspectY", it.height) }
        // The grant flags apply to the intent's data and ClipData URIs, not to extras. This lets
        // the crop activity write to the output URI.
        crop.clipData = ClipData.newRawUri(CROP_FILE_NAME, output)
        return try {
            cropLauncher.launch(crop)
            // Set only after the launch went through, so a failed launch leaves nothing to report.
            cropFile = file
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }

    /** The cropped image file, or null when the crop wrote none. */
    fun processActivityLauncherForCrop(result: ActivityResult): File? =
        cropFile?.takeIf { it.exists() && it.length() > 0 }.also { cropFile = null }
}
