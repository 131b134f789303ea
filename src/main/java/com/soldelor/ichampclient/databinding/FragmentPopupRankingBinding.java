/*
 * Binds a ranking popup with a RelativeLayout root, an image, two TextViews, a LinearLayout
 * content area and an included bottom section that has its own binding class. bind resolves the
 * children in declaration order. For the included section it wraps the found view with
 * ViewPopupBottomBinding.bind, so callers reach that section's children through layoutBottom
 * rather than through this class. Any child missing from the tree makes bind throw with that
 * child's resource name.
 */
package com.soldelor.ichampclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldelor.ichampclient.R;

/**
 * Binding for fragment_popup_ranking: the ranking popup of an idol with its bottom bar.
 */
public final class FragmentPopupRankingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivRpIdolImage;

  /**
   * Typed as the nested binding, not as a View; its root is the view found under
   * R.id.layoutBottom.
   */
  @NonNull
  public final ViewPopupBottomBinding layoutBottom;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final TextView tvRpDate;

  @NonNull
  public final TextView tvRpIdolName;

  private FragmentPopupRankingBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivRpIdolImage, @NonNull ViewPopupBottomBinding layoutBottom,
      @NonNull LinearLayout layoutContent, @NonNull TextView tvRpDate,
      @NonNull TextView tvRpIdolName) {
    this.rootView = rootView;
    this.ivRpIdolImage = ivRpIdolImage;
    this.layoutBottom = layoutBottom;
    this.layoutContent = layoutContent;
    this.tvRpDate = tvRpDate;
    this.tvRpIdolName = tvRpIdolName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPopupRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPopupRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_popup_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPopupRankingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.ivRpIdolImage;
      ImageView ivRpIdolImage = ViewBindings.findChildViewById(rootView, id);
      if (ivRpIdolImage == null) {
        break missingId;
      }

      id = R.id.layoutBottom;
      // Looked up as a plain View because only its presence is checked here; its type and its own
      // children are left to the nested bind.
      View layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }
      // The nested bind runs before layoutContent and the text views are checked. Any exception it
      // raises therefore surfaces first, ahead of the missing-id handler of this method.
      ViewPopupBottomBinding binding_layoutBottom = ViewPopupBottomBinding.bind(layoutBottom);

      id = R.id.layoutContent;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.tvRpDate;
      TextView tvRpDate = ViewBindings.findChildViewById(rootView, id);
      if (tvRpDate == null) {
        break missingId;
      }

      id = R.id.tvRpIdolName;
      TextView tvRpIdolName = ViewBindings.findChildViewById(rootView, id);
      if (tvRpIdolName == null) {
        break missingId;
      }

      return new FragmentPopupRankingBinding((RelativeLayout) rootView, ivRpIdolImage,
          binding_layoutBottom, layoutContent, tvRpDate, tvRpIdolName);
    }
    // Reached with id set to the first of ivRpIdolImage, layoutBottom, layoutContent, tvRpDate and
    // tvRpIdolName that was not found. For instance, it is R.id.layoutContent when the first two
    // were present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
