/*
 * Shows a comment's image in an alert dialog, loaded by Glide from its URL. The positive button
 * loads the same URL again as a bitmap, inserts it into the device's media store and toasts
 * whether that worked. The negative button only closes the dialog.
 */
package com.soldelor.ichampclient.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.dao.comment.Comment;

/**
 * Shows the image of a comment, with a button that saves it to the device's pictures.
 */
public class ImageSaveDialog extends AlertDialog {

    public ImageSaveDialog(Context context, Comment comment) {
        super(context);
        ImageView image = new ImageView(context);
        image.setAdjustViewBounds(true);
        // The image starts loading at construction, before the dialog is shown.
        Glide.with(context).load(comment.getImgUrl()).into(image);
        setView(image);
        setButton(BUTTON_POSITIVE, context.getString(R.string.image_save), (d, w) ->
                Glide.with(context.getApplicationContext()).asBitmap().load(comment.getImgUrl()).into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        // insertImage returns the new image's URI, or null when the insert failed.
                        // The title is "comment_" plus the comment id.
                        boolean saved = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap,
                                "comment_" + comment.getCommentId(), null) != null;
                        Toast.makeText(context, saved ? R.string.image_save_done : R.string.please_try, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }
                }));
        // A null listener makes cancel just dismiss the dialog.
        setButton(BUTTON_NEGATIVE, context.getString(R.string.cancel), (OnClickListener) null);
    }
}
