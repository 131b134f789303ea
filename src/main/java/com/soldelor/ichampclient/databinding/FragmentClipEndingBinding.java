/*
 * Binds the fragment_clip_ending layout under a RelativeLayout root: the two LinearLayouts
 * la_clip_play_next and la_clip_replay, the prog_autoplay ProgressBar and the tv_next_clip_title
 * TextView. inflate builds the view tree and passes its root to bind, which looks the four views
 * up in field order and only then constructs the binding, so callers can read every field without
 * null checks.
 */
package com.soldelor.ichampclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldelor.ichampclient.R;

public final class FragmentClipEndingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout laClipPlayNext;

  @NonNull
  public final LinearLayout laClipReplay;

  @NonNull
  public final ProgressBar progAutoplay;

  @NonNull
  public final TextView tvNextClipTitle;

  private FragmentClipEndingBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout laClipPlayNext, @NonNull LinearLayout laClipReplay,
      @NonNull ProgressBar progAutoplay, @NonNull TextView tvNextClipTitle) {
    this.rootView = rootView;
    this.laClipPlayNext = laClipPlayNext;
    this.laClipReplay = laClipReplay;
    this.progAutoplay = progAutoplay;
    this.tvNextClipTitle = tvNextClipTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClipEndingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClipEndingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent but never attaches, so root is always the layout's own
    // RelativeLayout and never parent, which is what bind expects.
    View root = inflater.inflate(R.layout.fragment_clip_ending, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClipEndingBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by its ID.
    int id;
    // Any null lookup jumps past the return to the throw with id left on the failed ID; for
    // example, with only tv_next_clip_title absent, the first three lookups succeed and the
    // message names tv_next_clip_title.
    missingId: {
      id = R.id.la_clip_play_next;
      LinearLayout laClipPlayNext = ViewBindings.findChildViewById(rootView, id);
      if (laClipPlayNext == null) {
        break missingId;
      }

      id = R.id.la_clip_replay;
      LinearLayout laClipReplay = ViewBindings.findChildViewById(rootView, id);
      if (laClipReplay == null) {
        break missingId;
      }

      id = R.id.prog_autoplay;
      ProgressBar progAutoplay = ViewBindings.findChildViewById(rootView, id);
      if (progAutoplay == null) {
        break missingId;
      }

      id = R.id.tv_next_clip_title;
      TextView tvNextClipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNextClipTitle == null) {
        break missingId;
      }

      // The RelativeLayout cast runs last, so a wrong root type surfaces as ClassCastException
      // only after all four IDs have resolved.
      return new FragmentClipEndingBinding((RelativeLayout) rootView, laClipPlayNext, laClipReplay,
          progAutoplay, tvNextClipTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
