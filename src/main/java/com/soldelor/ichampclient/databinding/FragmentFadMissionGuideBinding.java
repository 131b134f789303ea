/*
 * Holds typed references to the popup defined by fragment_fad_mission_guide: a title, a guide
 * image, a close image and a confirm button. Callers either inflate the layout, which then goes
 * through bind, or pass an already inflated root straight to bind. bind checks the four views one
 * by one. It either returns a holder with all of them or throws a NullPointerException whose
 * message carries the resource name of the first id not found.
 */
package com.soldelor.ichampclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldelor.ichampclient.R;

/**
 * Binding for fragment_fad_mission_guide: the fandom ad mission guide popup.
 */
public final class FragmentFadMissionGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnFadMissionGuideConfirm;

  @NonNull
  public final ImageView ivFadMissionGuideClose;

  @NonNull
  public final ImageView ivFadMissionGuideGuide;

  @NonNull
  public final TextView tvFadMissionGuideTitle;

  /**
   * Private: the only path to an instance is bind, so every field is non-null once built.
   */
  private FragmentFadMissionGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnFadMissionGuideConfirm, @NonNull ImageView ivFadMissionGuideClose,
      @NonNull ImageView ivFadMissionGuideGuide, @NonNull TextView tvFadMissionGuideTitle) {
    this.rootView = rootView;
    this.btnFadMissionGuideConfirm = btnFadMissionGuideConfirm;
    this.ivFadMissionGuideClose = ivFadMissionGuideClose;
    this.ivFadMissionGuideGuide = ivFadMissionGuideGuide;
    this.tvFadMissionGuideTitle = tvFadMissionGuideTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFadMissionGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFadMissionGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false even when a parent is given. The parent then only shapes the
    // layout params, and the result stays this layout's root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_fad_mission_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFadMissionGuideBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup first stores its id, so a break leaves id on the view that failed. When several
    // views are missing, only the earliest in this order is reported. For example, if both the
    // confirm button and the title are absent, the message names btn_fad_mission_guide_confirm.
    missingId: {
      id = R.id.btn_fad_mission_guide_confirm;
      Button btnFadMissionGuideConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnFadMissionGuideConfirm == null) {
        break missingId;
      }

      id = R.id.iv_fad_mission_guide_close;
      ImageView ivFadMissionGuideClose = ViewBindings.findChildViewById(rootView, id);
      if (ivFadMissionGuideClose == null) {
        break missingId;
      }

      id = R.id.iv_fad_mission_guide_guide;
      ImageView ivFadMissionGuideGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivFadMissionGuideGuide == null) {
        break missingId;
      }

      id = R.id.tv_fad_mission_guide_title;
      TextView tvFadMissionGuideTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFadMissionGuideTitle == null) {
        break missingId;
      }

      return new FragmentFadMissionGuideBinding((RelativeLayout) rootView,
          btnFadMissionGuideConfirm, ivFadMissionGuideClose, ivFadMissionGuideGuide,
          tvFadMissionGuideTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
