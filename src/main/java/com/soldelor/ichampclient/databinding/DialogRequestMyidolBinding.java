/*
 * Collects the four views of a request dialog layout with a LinearLayout root into one object with
 * typed, non-null fields. inflate loads the layout and passes the root to bind, which looks each
 * view up by ID, stops at the first absent one and throws naming it, and otherwise returns an
 * instance through the private constructor.
 */
package com.soldelor.ichampclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldelor.ichampclient.R;

public final class DialogRequestMyidolBinding implements ViewBinding {
  /**
   * Returned by getRoot for adding to a window or parent; bind casts the received root to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView myidolRequestCancel;

  @NonNull
  public final TextView requestBtn;

  @NonNull
  public final EditText requestIdolName;

  @NonNull
  public final TextView validation;

  private DialogRequestMyidolBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView myidolRequestCancel, @NonNull TextView requestBtn,
      @NonNull EditText requestIdolName, @NonNull TextView validation) {
    this.rootView = rootView;
    this.myidolRequestCancel = myidolRequestCancel;
    this.requestBtn = requestBtn;
    this.requestIdolName = requestIdolName;
    this.validation = validation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRequestMyidolBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root keeps no parent-derived layout parameters and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRequestMyidolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_request_myidol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRequestMyidolBinding bind(@NonNull View rootView) {
    int id;
    // Example: with the first three views present and validation absent, id holds R.id.validation
    // when the break runs.
    missingId: {
      id = R.id.myidol_request_cancel;
      ImageView myidolRequestCancel = ViewBindings.findChildViewById(rootView, id);
      if (myidolRequestCancel == null) {
        break missingId;
      }

      id = R.id.request_btn;
      TextView requestBtn = ViewBindings.findChildViewById(rootView, id);
      if (requestBtn == null) {
        break missingId;
      }

      id = R.id.request_idol_name;
      // The field type must match the layout element; a view with this ID of another class causes
      // a ClassCastException at this assignment.
      EditText requestIdolName = ViewBindings.findChildViewById(rootView, id);
      if (requestIdolName == null) {
        break missingId;
      }

      id = R.id.validation;
      TextView validation = ViewBindings.findChildViewById(rootView, id);
      if (validation == null) {
        break missingId;
      }

      return new DialogRequestMyidolBinding((LinearLayout) rootView, myidolRequestCancel,
          requestBtn, requestIdolName, validation);
    }
    // Only a break reaches this line, so id names the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
