/*
 * Binds the views of a duplicate-vote dialog layout to typed fields of one object. Both inflate
 * overloads end in bind, which checks seven child IDs one after another and either returns a fully
 * populated instance or throws a NullPointerException naming the first ID not found.
 */
package com.soldelor.ichampclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.widget.RoundedCornerLayout;

public final class DialogDuplicateVoteBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is RelativeLayout because bind
   * casts the root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnVoting;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final RoundedCornerLayout layoutNickname;

  @NonNull
  public final TextView tvChamsim;

  @NonNull
  public final TextView tvDupDesc;

  @NonNull
  public final TextView tvRemains;

  private DialogDuplicateVoteBinding(@NonNull RelativeLayout rootView, @NonNull Button btnVoting,
      @NonNull ImageView ivClose, @NonNull LinearLayout layoutContent,
      @NonNull RoundedCornerLayout layoutNickname, @NonNull TextView tvChamsim,
      @NonNull TextView tvDupDesc, @NonNull TextView tvRemains) {
    this.rootView = rootView;
    this.btnVoting = btnVoting;
    this.ivClose = ivClose;
    this.layoutContent = layoutContent;
    this.layoutNickname = layoutNickname;
    this.tvChamsim = tvChamsim;
    this.tvDupDesc = tvDupDesc;
    this.tvRemains = tvRemains;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDuplicateVoteBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent is valid only together with attachToParent false, which is the combination
    // passed here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDuplicateVoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView by hand means the returned root
    // is always the layout's own top view, whichever way attachToParent is set.
    View root = inflater.inflate(R.layout.dialog_duplicate_vote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDuplicateVoteBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order; for example, with btn_voting, iv_close, layout_content and
    // layout_nickname present but tv_chamsim absent, the break happens with id set to
    // R.id.tv_chamsim, and tv_dup_desc and tv_remains are never searched.
    missingId: {
      id = R.id.btn_voting;
      Button btnVoting = ViewBindings.findChildViewById(rootView, id);
      if (btnVoting == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_nickname;
      // findChildViewById is generic, so the type check happens on this assignment: a view with
      // this ID that is not a RoundedCornerLayout causes a ClassCastException, not the
      // missing-view exception below.
      RoundedCornerLayout layoutNickname = ViewBindings.findChildViewById(rootView, id);
      if (layoutNickname == null) {
        break missingId;
      }

      id = R.id.tv_chamsim;
      TextView tvChamsim = ViewBindings.findChildViewById(rootView, id);
      if (tvChamsim == null) {
        break missingId;
      }

      id = R.id.tv_dup_desc;
      TextView tvDupDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDupDesc == null) {
        break missingId;
      }

      id = R.id.tv_remains;
      TextView tvRemains = ViewBindings.findChildViewById(rootView, id);
      if (tvRemains == null) {
        break missingId;
      }

      return new DialogDuplicateVoteBinding((RelativeLayout) rootView, btnVoting, ivClose,
          layoutContent, layoutNickname, tvChamsim, tvDupDesc, tvRemains);
    }
    // Only breaks reach this point, so id always holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
