/*
 * Holds typed references to the item_my_bias_select layout: a LinearLayout root, an
 * IdolProfileView and a TextView. inflate builds the layout and passes it to bind. bind looks up
 * only two children by ID and reuses the root itself as layoutIdol, then calls the private
 * constructor.
 */
package com.soldelor.ichampclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.widget.IdolProfileView;

public final class ItemMyBiasSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IdolProfileView idolProfileView;

  /**
   * Refers to the same object as rootView, so layoutIdol and getRoot return the same view.
   */
  @NonNull
  public final LinearLayout layoutIdol;

  @NonNull
  public final TextView tvIdolName;

  private ItemMyBiasSelectBinding(@NonNull LinearLayout rootView,
      @NonNull IdolProfileView idolProfileView, @NonNull LinearLayout layoutIdol,
      @NonNull TextView tvIdolName) {
    this.rootView = rootView;
    this.idolProfileView = idolProfileView;
    this.layoutIdol = layoutIdol;
    this.tvIdolName = tvIdolName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyBiasSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyBiasSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; the addView below does that when asked, and it
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_my_bias_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyBiasSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID being sought, so a break reports the first missing view; if
    // idol_profile_view is absent, tv_idol_name is never searched.
    missingId: {
      id = R.id.idol_profile_view;
      IdolProfileView idolProfileView = ViewBindings.findChildViewById(rootView, id);
      if (idolProfileView == null) {
        break missingId;
      }

      // No lookup or null check happens here, so id still holds R.id.idol_profile_view. A root
      // that is not a LinearLayout throws ClassCastException before tv_idol_name is checked.
      LinearLayout layoutIdol = (LinearLayout) rootView;

      id = R.id.tv_idol_name;
      TextView tvIdolName = ViewBindings.findChildViewById(rootView, id);
      if (tvIdolName == null) {
        break missingId;
      }

      return new ItemMyBiasSelectBinding((LinearLayout) rootView, idolProfileView, layoutIdol,
          tvIdolName);
    }
    // Resolves the missing ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
