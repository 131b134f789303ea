/*
 * Holds typed references to the views of the item_clip_group layout, whose LinearLayout root
 * contains two ImageViews, a nested LinearLayout, two TextViews and one plain View. inflate builds
 * the layout and passes it to bind, and bind looks up the six children by ID in a fixed order
 * before calling the private constructor. bind stops at the first child it cannot find and reports
 * that ID in a NullPointerException. The fields are final, so the binding has to be rebuilt if the
 * view tree is replaced.
 */
package com.soldelor.ichampclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldelor.ichampclient.R;

public final class ItemClipGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivNew;

  @NonNull
  public final ImageView ivProgram;

  @NonNull
  public final LinearLayout llContentClip;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so any view class carrying v_more_row satisfies bind.
   */
  @NonNull
  public final View vMoreRow;

  private ItemClipGroupBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivNew,
      @NonNull ImageView ivProgram, @NonNull LinearLayout llContentClip, @NonNull TextView tvMore,
      @NonNull TextView tvTitle, @NonNull View vMoreRow) {
    this.rootView = rootView;
    this.ivNew = ivNew;
    this.ivProgram = ivProgram;
    this.llContentClip = llContentClip;
    this.tvMore = tvMore;
    this.tvTitle = tvTitle;
    this.vMoreRow = vMoreRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClipGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClipGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left to the addView below; a true attachToParent with a null parent
    // throws NullPointerException there.
    View root = inflater.inflate(R.layout.item_clip_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClipGroupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before every lookup, so after a break it names the first view that was not found;
    // for example, a missing tv_more leaves id at R.id.tv_more, and the lookups for tv_title and
    // v_more_row never run.
    missingId: {
      id = R.id.iv_new;
      ImageView ivNew = ViewBindings.findChildViewById(rootView, id);
      if (ivNew == null) {
        break missingId;
      }

      id = R.id.iv_program;
      ImageView ivProgram = ViewBindings.findChildViewById(rootView, id);
      if (ivProgram == null) {
        break missingId;
      }

      id = R.id.ll_content_clip;
      // The lookup result is cast to the declared type on assignment, so a view with this ID but a
      // different class throws ClassCastException rather than taking the missing-ID path.
      LinearLayout llContentClip = ViewBindings.findChildViewById(rootView, id);
      if (llContentClip == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_more_row;
      View vMoreRow = ViewBindings.findChildViewById(rootView, id);
      if (vMoreRow == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemClipGroupBinding((LinearLayout) rootView, ivNew, ivProgram, llContentClip,
          tvMore, tvTitle, vMoreRow);
    }
    // The numeric ID is resolved to its package:type/name form so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
