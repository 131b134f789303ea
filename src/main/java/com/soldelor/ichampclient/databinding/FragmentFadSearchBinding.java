/*
 * Binds the search form in fragment_fad_search to eleven typed view fields under a LinearLayout
 * root. The inflate methods create the tree from the layout resource and pass its root to bind,
 * and bind also accepts a root inflated elsewhere. bind resolves the views by id in a fixed order
 * and stops at the first that is absent, throwing a NullPointerException with that id's resource
 * name. A holder therefore exists only when all eleven views were found. The fields are final and
 * public, so callers read and configure the views directly.
 */
package com.soldelor.ichampclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.widget2.MultiTagView;

/**
 * Binding for fragment_fad_search: the fandom ad quick search form.
 */
public final class FragmentFadSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnFadSearch;

  /**
   * Comes from the Google flexbox library rather than the platform.
   */
  @NonNull
  public final FlexboxLayout flexboxFadSearch;

  @NonNull
  public final ImageView ivFadSearchSearch;

  /**
   * Typed as the app's own MultiTagView, so the view declared under this id must be that class or
   * a subclass. Otherwise the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final MultiTagView layoutFadSearchAdType;

  @NonNull
  public final LinearLayout layoutFadSearchLivePeriod;

  @NonNull
  public final LinearLayout layoutFadSearchOptionActiveRegion;

  @NonNull
  public final LinearLayout layoutFadSearchOptionInactiveRegion;

  @NonNull
  public final Spinner spinnerFadSearchMedia;

  @NonNull
  public final TextView tvFadSearchAdPosition;

  @NonNull
  public final TextView tvFadSearchHint;

  @NonNull
  public final TextView tvFadSearchLivePeriod;

  /**
   * Private. The argument order here matches the construction call at the end of bind, and both
   * must change together when a view is added.
   */
  private FragmentFadSearchBinding(@NonNull LinearLayout rootView, @NonNull Button btnFadSearch,
      @NonNull FlexboxLayout flexboxFadSearch, @NonNull ImageView ivFadSearchSearch,
      @NonNull MultiTagView layoutFadSearchAdType, @NonNull LinearLayout layoutFadSearchLivePeriod,
      @NonNull LinearLayout layoutFadSearchOptionActiveRegion,
      @NonNull LinearLayout layoutFadSearchOptionInactiveRegion,
      @NonNull Spinner spinnerFadSearchMedia, @NonNull TextView tvFadSearchAdPosition,
      @NonNull TextView tvFadSearchHint, @NonNull TextView tvFadSearchLivePeriod) {
    this.rootView = rootView;
    this.btnFadSearch = btnFadSearch;
    this.flexboxFadSearch = flexboxFadSearch;
    this.ivFadSearchSearch = ivFadSearchSearch;
    this.layoutFadSearchAdType = layoutFadSearchAdType;
    this.layoutFadSearchLivePeriod = layoutFadSearchLivePeriod;
    this.layoutFadSearchOptionActiveRegion = layoutFadSearchOptionActiveRegion;
    this.layoutFadSearchOptionInactiveRegion = layoutFadSearchOptionInactiveRegion;
    this.spinnerFadSearchMedia = spinnerFadSearchMedia;
    this.tvFadSearchAdPosition = tvFadSearchAdPosition;
    this.tvFadSearchHint = tvFadSearchHint;
    this.tvFadSearchLivePeriod = tvFadSearchLivePeriod;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFadSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFadSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params only, and addView below attaches the root when asked.
    // This method therefore always returns a holder around the layout root. A true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_fad_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFadSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step records its id before looking it up, so a break leaves id on the view that failed
    // and the message below names it.
    missingId: {
      id = R.id.btn_fad_search;
      Button btnFadSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnFadSearch == null) {
        break missingId;
      }

      id = R.id.flexbox_fad_search;
      FlexboxLayout flexboxFadSearch = ViewBindings.findChildViewById(rootView, id);
      if (flexboxFadSearch == null) {
        break missingId;
      }

      id = R.id.iv_fad_search_search;
      ImageView ivFadSearchSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivFadSearchSearch == null) {
        break missingId;
      }

      id = R.id.layout_fad_search_ad_type;
      MultiTagView layoutFadSearchAdType = ViewBindings.findChildViewById(rootView, id);
      if (layoutFadSearchAdType == null) {
        break missingId;
      }

      id = R.id.layout_fad_search_live_period;
      LinearLayout layoutFadSearchLivePeriod = ViewBindings.findChildViewById(rootView, id);
      if (layoutFadSearchLivePeriod == null) {
        break missingId;
      }

      id = R.id.layout_fad_search_option_active_region;
      LinearLayout layoutFadSearchOptionActiveRegion = ViewBindings.findChildViewById(rootView, id);
      if (layoutFadSearchOptionActiveRegion == null) {
        break missingId;
      }

      id = R.id.layout_fad_search_option_inactive_region;
      LinearLayout layoutFadSearchOptionInactiveRegion = ViewBindings.findChildViewById(rootView, id);
      if (layoutFadSearchOptionInactiveRegion == null) {
        break missingId;
      }

      id = R.id.spinner_fad_search_media;
      Spinner spinnerFadSearchMedia = ViewBindings.findChildViewById(rootView, id);
      if (spinnerFadSearchMedia == null) {
        break missingId;
      }

      id = R.id.tv_fad_search_ad_position;
      TextView tvFadSearchAdPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvFadSearchAdPosition == null) {
        break missingId;
      }

      id = R.id.tv_fad_search_hint;
      TextView tvFadSearchHint = ViewBindings.findChildViewById(rootView, id);
      if (tvFadSearchHint == null) {
        break missingId;
      }

      id = R.id.tv_fad_search_live_period;
      TextView tvFadSearchLivePeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvFadSearchLivePeriod == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, matching getRoot's return type; a root of another type
      // throws ClassCastException.
      return new FragmentFadSearchBinding((LinearLayout) rootView, btnFadSearch, flexboxFadSearch,
          ivFadSearchSearch, layoutFadSearchAdType, layoutFadSearchLivePeriod,
          layoutFadSearchOptionActiveRegion, layoutFadSearchOptionInactiveRegion,
          spinnerFadSearchMedia, tvFadSearchAdPosition, tvFadSearchHint, tvFadSearchLivePeriod);
    }
    // Reached only by a break. getResourceName gives the package:type/name form of the missing id,
    // which concat appends to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
