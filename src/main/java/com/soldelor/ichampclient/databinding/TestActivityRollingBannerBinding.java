/*
 * Binds the test_activity_rolling_banner layout, whose root is a ScrollView, to fields for four
 * buttons, a top LinearLayout, a TabLayout and a ViewPager2. An instance comes from bind, called
 * directly or through either inflate overload. bind builds it only after all seven children were
 * found in order, and otherwise throws with the first missing id. The tab strip and the pager are
 * exposed side by side. Nothing here links them, so any connection between them is up to the
 * caller.
 */
package com.soldelor.ichampclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.soldelor.ichampclient.R;

public final class TestActivityRollingBannerBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btn00;

  @NonNull
  public final Button btn01;

  @NonNull
  public final Button btn02;

  @NonNull
  public final Button btn07;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final TabLayout tabLayoutBanner;

  @NonNull
  public final ViewPager2 viewPagerBanner;

  /**
   * Private: bind is the only path that calls it, with every argument checked for null first.
   */
  private TestActivityRollingBannerBinding(@NonNull ScrollView rootView, @NonNull Button btn00,
      @NonNull Button btn01, @NonNull Button btn02, @NonNull Button btn07,
      @NonNull LinearLayout layoutTop, @NonNull TabLayout tabLayoutBanner,
      @NonNull ViewPager2 viewPagerBanner) {
    this.rootView = rootView;
    this.btn00 = btn00;
    this.btn01 = btn01;
    this.btn02 = btn02;
    this.btn07 = btn07;
    this.layoutTop = layoutTop;
    this.tabLayoutBanner = tabLayoutBanner;
    this.viewPagerBanner = viewPagerBanner;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TestActivityRollingBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is unattached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestActivityRollingBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. addView below does that when asked, and it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.test_activity_rolling_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestActivityRollingBannerBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Order matters for the error. If btn01 and btn07 are both absent, id holds R.id.btn01 when
      // the block is left, and only btn01 is named.
      id = R.id.btn00;
      Button btn00 = ViewBindings.findChildViewById(rootView, id);
      if (btn00 == null) {
        break missingId;
      }

      id = R.id.btn01;
      Button btn01 = ViewBindings.findChildViewById(rootView, id);
      if (btn01 == null) {
        break missingId;
      }

      id = R.id.btn02;
      Button btn02 = ViewBindings.findChildViewById(rootView, id);
      if (btn02 == null) {
        break missingId;
      }

      id = R.id.btn07;
      Button btn07 = ViewBindings.findChildViewById(rootView, id);
      if (btn07 == null) {
        break missingId;
      }

      id = R.id.layoutTop;
      LinearLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.tabLayoutBanner;
      // A view found under this id but of a type other than TabLayout fails with a
      // ClassCastException at this assignment, not with the missing-view message. The same holds
      // for the ViewPager2 below.
      TabLayout tabLayoutBanner = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutBanner == null) {
        break missingId;
      }

      id = R.id.viewPagerBanner;
      ViewPager2 viewPagerBanner = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerBanner == null) {
        break missingId;
      }

      // The root must be a ScrollView, or this cast throws a ClassCastException even though every
      // child was found.
      return new TestActivityRollingBannerBinding((ScrollView) rootView, btn00, btn01, btn02, btn07,
          layoutTop, tabLayoutBanner, viewPagerBanner);
    }
    // Only reached through a break. The integer left in id is turned into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
