/*
 * Gives typed access to the thumbnail and the nine text views of the item_shop_quiz layout, under
 * a LinearLayout root. The texts cover the title, group title, idol name, period, reward value and
 * comment count, plus three separate texts named ongoing, complete and terminate. The inflate
 * overloads produce the view tree and pass it to bind, which resolves all ten children in a fixed
 * order before it calls the private constructor. A single missing child makes bind throw with that
 * child's resource name, so callers either get a fully populated holder or none.
 */
package com.soldelor.ichampclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldelor.ichampclient.R;

/**
 * Binding for item_shop_quiz: one quiz of the shop quiz list.
 */
public final class ItemShopQuizBinding implements ViewBinding {
  /**
   * The root passed to bind, narrowed to LinearLayout. bind's cast fails if the layout's top
   * element is another type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivQuizThumbnail;

  @NonNull
  public final TextView tvQuizCommentCount;

  /**
   * tvQuizOngoing, tvQuizComplete and tvQuizTerminate are three independent TextViews. This holder
   * neither toggles them nor links them to each other.
   */
  @NonNull
  public final TextView tvQuizComplete;

  @NonNull
  public final TextView tvQuizGroupTitle;

  @NonNull
  public final TextView tvQuizIdolName;

  @NonNull
  public final TextView tvQuizOngoing;

  @NonNull
  public final TextView tvQuizPeriod;

  @NonNull
  public final TextView tvQuizRewardValue;

  @NonNull
  public final TextView tvQuizTerminate;

  @NonNull
  public final TextView tvQuizTitle;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ItemShopQuizBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivQuizThumbnail,
      @NonNull TextView tvQuizCommentCount, @NonNull TextView tvQuizComplete,
      @NonNull TextView tvQuizGroupTitle, @NonNull TextView tvQuizIdolName,
      @NonNull TextView tvQuizOngoing, @NonNull TextView tvQuizPeriod,
      @NonNull TextView tvQuizRewardValue, @NonNull TextView tvQuizTerminate,
      @NonNull TextView tvQuizTitle) {
    this.rootView = rootView;
    this.ivQuizThumbnail = ivQuizThumbnail;
    this.tvQuizCommentCount = tvQuizCommentCount;
    this.tvQuizComplete = tvQuizComplete;
    this.tvQuizGroupTitle = tvQuizGroupTitle;
    this.tvQuizIdolName = tvQuizIdolName;
    this.tvQuizOngoing = tvQuizOngoing;
    this.tvQuizPeriod = tvQuizPeriod;
    this.tvQuizRewardValue = tvQuizRewardValue;
    this.tvQuizTerminate = tvQuizTerminate;
    this.tvQuizTitle = tvQuizTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShopQuizBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShopQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot set to false applies the parent's layout parameters
    // and keeps root as the layout's own top view.
    View root = inflater.inflate(R.layout.item_shop_quiz, parent, false);
    // The attach step calls parent directly, so a null parent with attachToParent set to true
    // fails here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShopQuizBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Ten lookups run in declaration order, and each records its id first. If, say, the first six
    // succeed and tvQuizPeriod is null, the break leaves id at R.id.tvQuizPeriod, and
    // tvQuizRewardValue, tvQuizTerminate and tvQuizTitle are never searched.
    missingId: {
      id = R.id.ivQuizThumbnail;
      ImageView ivQuizThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivQuizThumbnail == null) {
        break missingId;
      }

      id = R.id.tvQuizCommentCount;
      TextView tvQuizCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvQuizCommentCount == null) {
        break missingId;
      }

      id = R.id.tvQuizComplete;
      TextView tvQuizComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvQuizComplete == null) {
        break missingId;
      }

      id = R.id.tvQuizGroupTitle;
      TextView tvQuizGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQuizGroupTitle == null) {
        break missingId;
      }

      // tvQuizIdolName is looked up fifth, after the group title and before the ongoing text.
      id = R.id.tvQuizIdolName;
      TextView tvQuizIdolName = ViewBindings.findChildViewById(rootView, id);
      if (tvQuizIdolName == null) {
        break missingId;
      }

      id = R.id.tvQuizOngoing;
      TextView tvQuizOngoing = ViewBindings.findChildViewById(rootView, id);
      if (tvQuizOngoing == null) {
        break missingId;
      }

      id = R.id.tvQuizPeriod;
      TextView tvQuizPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvQuizPeriod == null) {
        break missingId;
      }

      // tvQuizRewardValue is the eighth lookup. Only the terminate and title texts remain after
      // it.
      id = R.id.tvQuizRewardValue;
      TextView tvQuizRewardValue = ViewBindings.findChildViewById(rootView, id);
      if (tvQuizRewardValue == null) {
        break missingId;
      }

      id = R.id.tvQuizTerminate;
      TextView tvQuizTerminate = ViewBindings.findChildViewById(rootView, id);
      if (tvQuizTerminate == null) {
        break missingId;
      }

      id = R.id.tvQuizTitle;
      TextView tvQuizTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQuizTitle == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed, so none of the public fields can be null.
      return new ItemShopQuizBinding((LinearLayout) rootView, ivQuizThumbnail, tvQuizCommentCount,
          tvQuizComplete, tvQuizGroupTitle, tvQuizIdolName, tvQuizOngoing, tvQuizPeriod,
          tvQuizRewardValue, tvQuizTerminate, tvQuizTitle);
    }
    // Only one missing id is ever reported, the first in lookup order, even if several children
    // are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
