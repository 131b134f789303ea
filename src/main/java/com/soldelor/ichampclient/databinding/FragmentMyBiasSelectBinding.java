/*
 * Holds the views of the bias-selection fragment layout under a RelativeLayout root: edit and
 * start buttons, a LinearLayout container, a RecyclerView list and a title TextView. inflate
 * builds the tree and forwards it to bind, and bind also accepts a tree inflated elsewhere. bind
 * checks the five ids in sequence and constructs the binding only after all of them resolve, so
 * the public fields are never null.
 */
package com.soldelor.ichampclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldelor.ichampclient.R;

public final class FragmentMyBiasSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnEdit;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final LinearLayout containerEditBtn;

  @NonNull
  public final RecyclerView recyclerIdolList;

  @NonNull
  public final TextView tvBiasTitle;

  private FragmentMyBiasSelectBinding(@NonNull RelativeLayout rootView, @NonNull Button btnEdit,
      @NonNull Button btnStart, @NonNull LinearLayout containerEditBtn,
      @NonNull RecyclerView recyclerIdolList, @NonNull TextView tvBiasTitle) {
    this.rootView = rootView;
    this.btnEdit = btnEdit;
    this.btnStart = btnStart;
    this.containerEditBtn = containerEditBtn;
    this.recyclerIdolList = recyclerIdolList;
    this.tvBiasTitle = tvBiasTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyBiasSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyBiasSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the addView call below; here the parent only shapes the layout
    // parameters of the new root.
    View root = inflater.inflate(R.layout.fragment_my_bias_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyBiasSelectBinding bind(@NonNull View rootView) {
    // Stops at the first missing view, keeping its id for the error message.
    int id;
    // Checks stop at the first failure: if container_edit_btn and tv_bias_title were both absent,
    // the break comes at the third lookup, the message names container_edit_btn alone, and the
    // last two ids are never searched.
    missingId: {
      id = R.id.btn_edit;
      Button btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btn_start;
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.container_edit_btn;
      LinearLayout containerEditBtn = ViewBindings.findChildViewById(rootView, id);
      if (containerEditBtn == null) {
        break missingId;
      }

      id = R.id.recycler_idol_list;
      RecyclerView recyclerIdolList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerIdolList == null) {
        break missingId;
      }

      id = R.id.tv_bias_title;
      TextView tvBiasTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBiasTitle == null) {
        break missingId;
      }

      // The root is cast last, so a root of the wrong type throws ClassCastException only after
      // all five children have been found.
      return new FragmentMyBiasSelectBinding((RelativeLayout) rootView, btnEdit, btnStart,
          containerEditBtn, recyclerIdolList, tvBiasTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
