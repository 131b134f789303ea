/*
 * Gives typed access to the views of the dialog_livestream layout, whose root is a LinearLayout.
 * The layout's buttons, cancel icon and text fields are exposed as public final fields. inflate
 * creates the tree and passes it to bind, which looks up eight ids in order and throws for the
 * first one absent. Unlike the activity bindings, no public field aliases the root; it is
 * reachable only through getRoot.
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

public final class DialogLivestreamBinding implements ViewBinding {
  /**
   * The dialog root, returned by getRoot as a LinearLayout. bind obtains it by casting and never
   * checks it for null.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout liveBtnBuy;

  @NonNull
  public final ImageView liveBtnCancel;

  @NonNull
  public final RelativeLayout liveBtnSample;

  @NonNull
  public final TextView liveTextFinish;

  @NonNull
  public final TextView txtLiveButHeart1;

  @NonNull
  public final TextView txtLiveButHeart2;

  @NonNull
  public final TextView txtLiveBuyTitle1;

  @NonNull
  public final TextView txtLiveBuyTitle2;

  /**
   * Private, so each instance comes from bind with all eight children already confirmed non-null.
   */
  private DialogLivestreamBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout liveBtnBuy, @NonNull ImageView liveBtnCancel,
      @NonNull RelativeLayout liveBtnSample, @NonNull TextView liveTextFinish,
      @NonNull TextView txtLiveButHeart1, @NonNull TextView txtLiveButHeart2,
      @NonNull TextView txtLiveBuyTitle1, @NonNull TextView txtLiveBuyTitle2) {
    this.rootView = rootView;
    this.liveBtnBuy = liveBtnBuy;
    this.liveBtnCancel = liveBtnCancel;
    this.liveBtnSample = liveBtnSample;
    this.liveTextFinish = liveTextFinish;
    this.txtLiveButHeart1 = txtLiveButHeart1;
    this.txtLiveButHeart2 = txtLiveButHeart2;
    this.txtLiveBuyTitle1 = txtLiveBuyTitle1;
    this.txtLiveBuyTitle2 = txtLiveBuyTitle2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Creates the dialog tree detached and without parent layout params; the caller decides where
   * the root goes.
   */
  @NonNull
  public static DialogLivestreamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLivestreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater apply the root's layout params
    // while still returning the root. The optional attach happens on the next line.
    View root = inflater.inflate(R.layout.dialog_livestream, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the children of rootView strictly in this order. If live_btn_sample and
   * txt_live_buy_title2 were both absent, the exception would name live_btn_sample, because it is
   * checked first.
   */
  @NonNull
  public static DialogLivestreamBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.live_btn_buy;
      RelativeLayout liveBtnBuy = ViewBindings.findChildViewById(rootView, id);
      if (liveBtnBuy == null) {
        break missingId;
      }

      id = R.id.live_btn_cancel;
      ImageView liveBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (liveBtnCancel == null) {
        break missingId;
      }

      id = R.id.live_btn_sample;
      RelativeLayout liveBtnSample = ViewBindings.findChildViewById(rootView, id);
      if (liveBtnSample == null) {
        break missingId;
      }

      id = R.id.live_text_finish;
      TextView liveTextFinish = ViewBindings.findChildViewById(rootView, id);
      if (liveTextFinish == null) {
        break missingId;
      }

      id = R.id.txt_live_but_heart1;
      TextView txtLiveButHeart1 = ViewBindings.findChildViewById(rootView, id);
      if (txtLiveButHeart1 == null) {
        break missingId;
      }

      id = R.id.txt_live_but_heart2;
      TextView txtLiveButHeart2 = ViewBindings.findChildViewById(rootView, id);
      if (txtLiveButHeart2 == null) {
        break missingId;
      }

      id = R.id.txt_live_buy_title1;
      TextView txtLiveBuyTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (txtLiveBuyTitle1 == null) {
        break missingId;
      }

      id = R.id.txt_live_buy_title2;
      TextView txtLiveBuyTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (txtLiveBuyTitle2 == null) {
        break missingId;
      }

      // The root cast happens only after every child lookup succeeded; a non-LinearLayout root
      // then throws ClassCastException here.
      return new DialogLivestreamBinding((LinearLayout) rootView, liveBtnBuy, liveBtnCancel,
          liveBtnSample, liveTextFinish, txtLiveButHeart1, txtLiveButHeart2, txtLiveBuyTitle1,
          txtLiveBuyTitle2);
    }
    // The id holds the first missing view. getResourceName expands it to its full name so the
    // NullPointerException message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
