/*
 * Wraps a layout holding one LottieAnimationView under a RelativeLayout root. inflate loads the
 * layout and bind looks the animation view up by ID, returning a binding with it or throwing a
 * NullPointerException that names the ID when it is absent.
 */
package com.soldelor.ichampclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.soldelor.ichampclient.R;

public final class FragmentPopupRankChamsimAddCompleteEffectBinding implements ViewBinding {
  /**
   * bind casts the received root to RelativeLayout, so the layout's top element must be that
   * class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView lottieImage;

  private FragmentPopupRankChamsimAddCompleteEffectBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView lottieImage) {
    this.rootView = rootView;
    this.lottieImage = lottieImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPopupRankChamsimAddCompleteEffectBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPopupRankChamsimAddCompleteEffectBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false; with attachToParent true the root is added to
    // parent afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_popup_rank_chamsim_add_complete_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPopupRankChamsimAddCompleteEffectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, the only ID that can reach the exception below is this one.
      id = R.id.lottieImage;
      LottieAnimationView lottieImage = ViewBindings.findChildViewById(rootView, id);
      if (lottieImage == null) {
        break missingId;
      }

      return new FragmentPopupRankChamsimAddCompleteEffectBinding((RelativeLayout) rootView,
          lottieImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
