/*
 * Holds the picture a screen is choosing between calls, in two fixed cache files and in
 * selectedUri. startTakePicActivity or setSelectedUri must set selectedUri before cropImage reads
 * it as the crop source. For a camera shot the screen calls checkRotation before cropping;
 * getBitmap reads the crop result, and deleteAllFile clears both files.
 */
package com.soldelor.ichampclient.util;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.soldelor.ichampclient.util2.ImageUtilEx;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Gets a picture for a screen: from the gallery (request 2) or the camera (request 1), then
 * cropped by the device's crop activity (request 3) into a file in the cache. The screen passes
 * its results back in.
 */
public class ImageContentsUtil {

    private final Fragment fragment;
    /**
     * Fixed names in the cache directory, so each new shot or crop overwrites the last one.
     */
    private final File cameraFile, cropFile;
    private Uri selectedUri;

    public ImageContentsUtil(Fragment fragment) {
        this.fragment = fragment;
        File dir = fragment.requireContext().getCacheDir();
        cameraFile = new File(dir, "contents_camera.jpg");
        cropFile = new File(dir, "contents_crop.jpg");
    }

    private Uri providerUri(File file) {
        Context ctx = fragment.requireContext();
        // getUriForFile throws IllegalArgumentException unless a provider with this authority is
        // declared and its paths cover the cache files.
        return FileProvider.getUriForFile(ctx, ctx.getPackageName() + ".fileprovider", file);
    }

    public void startPickGalleryActivity() {
        fragment.startActivityForResult(new Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*"), 2);
    }

    public void startTakePicActivity() {
        // Stored so that a later cropImage crops the camera file.
        selectedUri = providerUri(cameraFile);
        fragment.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, selectedUri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION), 1);
    }

    public void setSelectedUri(Uri uri) {
        selectedUri = uri;
    }

    /** Turns the camera picture upright by its EXIF orientation. */
    public void checkRotation() {
        // If decoding fails, the camera file is left as it was; otherwise it is rewritten in place
        // as a quality 90 JPEG.
        Bitmap bitmap = ImageUtilEx.imageContentUriToBitmap(fragment.requireContext(), Uri.fromFile(cameraFile), true);
        if (bitmap == null) return;
        try (FileOutputStream out = new FileOutputStream(cameraFile)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Logger.loge("checkRotation", e);
        }
    }

    public void cropImage(int aspectX, int aspectY) {
        // Removed first so that a crop that writes nothing leaves no earlier picture for getBitmap
        // to read.
        cropFile.delete();
        Uri cropUri = providerUri(cropFile);
        Intent intent = new Intent("com.android.camera.action.CROP").setDataAndType(selectedUri, "image/*")
                .putExtra("crop", "true").putExtra("aspectX", aspectX).putExtra("aspectY", aspectY).putExtra("scale", true)
                .putExtra(MediaStore.EXTRA_OUTPUT, cropUri).putExtra("outputFormat", "JPEG")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // The grant flags reach URIs in the ClipData, so the crop activity may also write the
        // output URI, not only read the source.
        intent.setClipData(ClipData.newRawUri("", cropUri));
        fragment.startActivityForResult(intent, 3);
    }

    public void mediaScan() {
        MediaScannerConnection.scanFile(fragment.requireContext(), new String[]{cameraFile.getPath()}, null, null);
    }

    /** The cropped picture, scaled down so its longer side is at most maxPx. */
    public Bitmap getBitmap(int maxPx) {
        // Shrinks the file in place, so the decode below reads the reduced picture.
        ImageUtilEx.reduceImageSizeIfNeed(fragment.requireContext(), cropFile, maxPx);
        return BitmapFactory.decodeFile(cropFile.getPath());
    }

    public void deleteAllFile() {
        cameraFile.delete();
        cropFile.delete();
    }
}
