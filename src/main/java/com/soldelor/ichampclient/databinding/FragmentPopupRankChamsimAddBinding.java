/*
 * Binds a popup layout with a RelativeLayout root and eleven required children, among them an
 * EditText for typed input, the Button named btnOk, and several ImageView and TextView elements.
 * inflate builds the tree and hands it to bind. bind looks each child up in declaration order and
 * either returns a binding whose fields are all non-null or throws on the first one missing. The
 * binding only exposes references; reading the EditText's text and reacting to btnOk happen in the
 * code that owns the binding.
 */
package com.soldelor.ichampclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldelor.ichampclient.R;

/**
 * Binding for fragment_popup_rank_chamsim_add: the popup that adds chamsim to an idol's rank.
 */
public final class FragmentPopupRankChamsimAddBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnOk;

  /**
   * Holds only the view reference; this class neither reads nor constrains what is typed into it.
   */
  @NonNull
  public final EditText editInputChamsim;

  @NonNull
  public final ImageView ivClearChamsim;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final TextView tvChamsimDesc;

  @NonNull
  public final TextView tvChamsimLackDesc;

  @NonNull
  public final TextView tvChargeChamsim;

  @NonNull
  public final TextView tvHeartRuby;

  @NonNull
  public final TextView tvHeartTime;

  @NonNull
  public final TextView tvName;

  private FragmentPopupRankChamsimAddBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnOk, @NonNull EditText editInputChamsim, @NonNull ImageView ivClearChamsim,
      @NonNull ImageView ivClose, @NonNull ImageView ivProfile, @NonNull TextView tvChamsimDesc,
      @NonNull TextView tvChamsimLackDesc, @NonNull TextView tvChargeChamsim,
      @NonNull TextView tvHeartRuby, @NonNull TextView tvHeartTime, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.editInputChamsim = editInputChamsim;
    this.ivClearChamsim = ivClearChamsim;
    this.ivClose = ivClose;
    this.ivProfile = ivProfile;
    this.tvChamsimDesc = tvChamsimDesc;
    this.tvChamsimLackDesc = tvChamsimLackDesc;
    this.tvChargeChamsim = tvChargeChamsim;
    this.tvHeartRuby = tvHeartRuby;
    this.tvHeartTime = tvHeartTime;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPopupRankChamsimAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPopupRankChamsimAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent forced to false lets the parent supply layout params while
    // this method keeps control of attachment. When the caller asks to attach, addView is called
    // on parent, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_popup_rank_chamsim_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPopupRankChamsimAddBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.btnOk;
      // The generic lookup casts at this assignment. A view with id btnOk that is not a Button
      // throws ClassCastException here, while a missing one only breaks out so the shared handler
      // can report it.
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.editInputChamsim;
      EditText editInputChamsim = ViewBindings.findChildViewById(rootView, id);
      if (editInputChamsim == null) {
        break missingId;
      }

      id = R.id.ivClearChamsim;
      ImageView ivClearChamsim = ViewBindings.findChildViewById(rootView, id);
      if (ivClearChamsim == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivProfile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.tvChamsimDesc;
      TextView tvChamsimDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvChamsimDesc == null) {
        break missingId;
      }

      // Visibility does not matter to these lookups: a view set to gone is still found. Only a
      // view absent from the inflated tree ends the block.
      id = R.id.tvChamsimLackDesc;
      TextView tvChamsimLackDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvChamsimLackDesc == null) {
        break missingId;
      }

      id = R.id.tvChargeChamsim;
      TextView tvChargeChamsim = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeChamsim == null) {
        break missingId;
      }

      id = R.id.tvHeartRuby;
      TextView tvHeartRuby = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartRuby == null) {
        break missingId;
      }

      id = R.id.tvHeartTime;
      TextView tvHeartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartTime == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new FragmentPopupRankChamsimAddBinding((RelativeLayout) rootView, btnOk,
          editInputChamsim, ivClearChamsim, ivClose, ivProfile, tvChamsimDesc, tvChamsimLackDesc,
          tvChargeChamsim, tvHeartRuby, tvHeartTime, tvName);
    }
    // id holds whichever lookup failed first. For instance, with the first five children found and
    // tvChamsimDesc missing, the message names tvChamsimDesc and the five remaining lookups never
    // run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
