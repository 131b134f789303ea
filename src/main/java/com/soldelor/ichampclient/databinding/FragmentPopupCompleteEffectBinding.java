/*
 * Wraps an inflated popup layout whose root must be a RelativeLayout and which must contain a
 * LottieAnimationView. Both inflate overloads build the view tree and hand it to bind, and bind is
 * the only path to the private constructor, so every instance it returns has both references
 * filled.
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

/**
 * Binding for fragment_popup_complete_effect: the completion animation popup.
 */
public final class FragmentPopupCompleteEffectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView lottieImage;

  private FragmentPopupCompleteEffectBinding(@NonNull RelativeLayout rootView,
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
  public static FragmentPopupCompleteEffectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPopupCompleteEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so the root gets layout params suited to it.
    // Attaching is always left to the explicit addView below, which therefore needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_popup_complete_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPopupCompleteEffectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the identifier of the
      // view that was not found and the error can name it.
      id = R.id.lottieImage;
      LottieAnimationView lottieImage = ViewBindings.findChildViewById(rootView, id);
      if (lottieImage == null) {
        break missingId;
      }

      return new FragmentPopupCompleteEffectBinding((RelativeLayout) rootView, lottieImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
