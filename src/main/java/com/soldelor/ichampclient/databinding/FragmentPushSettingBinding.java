/*
 * Typed handle onto the five SwitchCompat toggles of the fragment_push_setting layout, rooted in a
 * NestedScrollView. inflate creates the view tree and calls bind, which fetches each switch by id
 * in a fixed order and passes them all to the private constructor. If any switch is missing, bind
 * throws an exception naming it, so a binding that is returned always holds all five views.
 */
package com.soldelor.ichampclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldelor.ichampclient.R;

public final class FragmentPushSettingBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final SwitchCompat swAllPush;

  @NonNull
  public final SwitchCompat swAnnivPush;

  @NonNull
  public final SwitchCompat swContentsPush;

  @NonNull
  public final SwitchCompat swPushSound;

  @NonNull
  public final SwitchCompat swPushVibrate;

  private FragmentPushSettingBinding(@NonNull NestedScrollView rootView,
      @NonNull SwitchCompat swAllPush, @NonNull SwitchCompat swAnnivPush,
      @NonNull SwitchCompat swContentsPush, @NonNull SwitchCompat swPushSound,
      @NonNull SwitchCompat swPushVibrate) {
    this.rootView = rootView;
    this.swAllPush = swAllPush;
    this.swAnnivPush = swAnnivPush;
    this.swContentsPush = swContentsPush;
    this.swPushSound = swPushSound;
    this.swPushVibrate = swPushVibrate;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPushSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the caller to place getRoot in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPushSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach and addView runs separately, so bind gets the
    // inflated root itself; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_push_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPushSettingBinding bind(@NonNull View rootView) {
    // id remembers the current lookup so the exception after the labeled block can name the switch
    // that was not found.
    int id;
    missingId: {
      // Switches are resolved in this order and the first missing one ends the search; for
      // example, with sw_anniv_push and sw_push_sound both absent, only sw_anniv_push is reported.
      id = R.id.sw_all_push;
      SwitchCompat swAllPush = ViewBindings.findChildViewById(rootView, id);
      if (swAllPush == null) {
        break missingId;
      }

      id = R.id.sw_anniv_push;
      SwitchCompat swAnnivPush = ViewBindings.findChildViewById(rootView, id);
      if (swAnnivPush == null) {
        break missingId;
      }

      id = R.id.sw_contents_push;
      SwitchCompat swContentsPush = ViewBindings.findChildViewById(rootView, id);
      if (swContentsPush == null) {
        break missingId;
      }

      id = R.id.sw_push_sound;
      SwitchCompat swPushSound = ViewBindings.findChildViewById(rootView, id);
      if (swPushSound == null) {
        break missingId;
      }

      id = R.id.sw_push_vibrate;
      SwitchCompat swPushVibrate = ViewBindings.findChildViewById(rootView, id);
      if (swPushVibrate == null) {
        break missingId;
      }

      // Casts the root to NestedScrollView; a root of any other type throws ClassCastException
      // here even though all five switches were found.
      return new FragmentPushSettingBinding((NestedScrollView) rootView, swAllPush, swAnnivPush,
          swContentsPush, swPushSound, swPushVibrate);
    }
    // Only reached through a break; getResourceName converts the stored id into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
