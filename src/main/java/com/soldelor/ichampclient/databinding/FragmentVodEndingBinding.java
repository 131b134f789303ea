/*
 * Binds the fragment_vod_ending layout, a LinearLayout whose four children with ids la_next_vod1
 * to la_next_vod4 are each wrapped in an ItemVideoStopBinding. inflate builds the tree and passes
 * its root to bind. bind finds each child in numeric order and binds it before moving on. A
 * missing child ends in a NullPointerException naming its id, so a returned binding always holds
 * all four nested bindings.
 */
package com.soldelor.ichampclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldelor.ichampclient.R;

public final class FragmentVodEndingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The four fields share one binding type, so each exposes the same child views for a different
   * slot of the layout.
   */
  @NonNull
  public final ItemVideoStopBinding laNextVod1;

  @NonNull
  public final ItemVideoStopBinding laNextVod2;

  @NonNull
  public final ItemVideoStopBinding laNextVod3;

  @NonNull
  public final ItemVideoStopBinding laNextVod4;

  /**
   * Private; instances exist only after bind has found and wrapped all four slots.
   */
  private FragmentVodEndingBinding(@NonNull LinearLayout rootView,
      @NonNull ItemVideoStopBinding laNextVod1, @NonNull ItemVideoStopBinding laNextVod2,
      @NonNull ItemVideoStopBinding laNextVod3, @NonNull ItemVideoStopBinding laNextVod4) {
    this.rootView = rootView;
    this.laNextVod1 = laNextVod1;
    this.laNextVod2 = laNextVod2;
    this.laNextVod3 = laNextVod3;
    this.laNextVod4 = laNextVod4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVodEndingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that leaves the root unattached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVodEndingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false even when attaching, then attaches with addView. A given parent only
    // sets layout params, and true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_vod_ending, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVodEndingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Slots are checked 1 to 4 and each id is recorded before its lookup. If slots 2 and 4 are
    // missing, the break leaves id at R.id.la_next_vod2.
    missingId: {
      id = R.id.la_next_vod1;
      View laNextVod1 = ViewBindings.findChildViewById(rootView, id);
      if (laNextVod1 == null) {
        break missingId;
      }
      // Wrapping happens right after each lookup, so a throw from ItemVideoStopBinding.bind stops
      // the process before later slots are searched.
      ItemVideoStopBinding binding_laNextVod1 = ItemVideoStopBinding.bind(laNextVod1);

      id = R.id.la_next_vod2;
      View laNextVod2 = ViewBindings.findChildViewById(rootView, id);
      if (laNextVod2 == null) {
        break missingId;
      }
      ItemVideoStopBinding binding_laNextVod2 = ItemVideoStopBinding.bind(laNextVod2);

      id = R.id.la_next_vod3;
      View laNextVod3 = ViewBindings.findChildViewById(rootView, id);
      if (laNextVod3 == null) {
        break missingId;
      }
      ItemVideoStopBinding binding_laNextVod3 = ItemVideoStopBinding.bind(laNextVod3);

      id = R.id.la_next_vod4;
      View laNextVod4 = ViewBindings.findChildViewById(rootView, id);
      if (laNextVod4 == null) {
        break missingId;
      }
      ItemVideoStopBinding binding_laNextVod4 = ItemVideoStopBinding.bind(laNextVod4);

      // The cast requires the layout root to be a LinearLayout; any other root type throws a
      // ClassCastException.
      return new FragmentVodEndingBinding((LinearLayout) rootView, binding_laNextVod1,
          binding_laNextVod2, binding_laNextVod3, binding_laNextVod4);
    }
    // getResourceName turns the recorded id into a qualified name for the message; this runs only
    // after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
