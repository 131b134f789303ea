/*
 * Holds the four views of a notice dialog layout under a RelativeLayout root, found by bind after
 * inflate has loaded the layout. bind checks each ID in turn and returns an instance only when all
 * four exist; otherwise it throws with the resource name of the first one missing.
 */
package com.soldelor.ichampclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.widget.RoundedCornerLayout;

public final class DialogDuplicateVoteNoticeBinding implements ViewBinding {
  /**
   * The view bind received, cast to RelativeLayout; a different root class makes bind fail with a
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RoundedCornerLayout layoutNickname;

  @NonNull
  public final TextView tvDesc1;

  @NonNull
  public final TextView tvDesc2;

  private DialogDuplicateVoteNoticeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivClose, @NonNull RoundedCornerLayout layoutNickname,
      @NonNull TextView tvDesc1, @NonNull TextView tvDesc2) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.layoutNickname = layoutNickname;
    this.tvDesc1 = tvDesc1;
    this.tvDesc2 = tvDesc2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDuplicateVoteNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDuplicateVoteNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; adding to it happens next, and only when
    // asked.
    View root = inflater.inflate(R.layout.dialog_duplicate_vote_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDuplicateVoteNoticeBinding bind(@NonNull View rootView) {
    int id;
    // Example: if iv_close, layout_nickname and tv_desc1 are found but tv_desc2 is not, control
    // jumps past the return with id equal to R.id.tv_desc2.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layout_nickname;
      RoundedCornerLayout layoutNickname = ViewBindings.findChildViewById(rootView, id);
      if (layoutNickname == null) {
        break missingId;
      }

      id = R.id.tv_desc1;
      TextView tvDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc1 == null) {
        break missingId;
      }

      id = R.id.tv_desc2;
      TextView tvDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc2 == null) {
        break missingId;
      }

      return new DialogDuplicateVoteNoticeBinding((RelativeLayout) rootView, ivClose,
          layoutNickname, tvDesc1, tvDesc2);
    }
    // getResourceName gives the package-qualified name, so the message identifies the layout
    // element rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
