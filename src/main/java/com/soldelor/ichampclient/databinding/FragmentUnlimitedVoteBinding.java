/*
 * Binds the fragment_unlimited_vote layout, a RelativeLayout with seventeen named parts. These are
 * an edit field, two images, one LinearLayout, thirteen text views, and two included layouts
 * wrapped in their own binding types. inflate builds the views and calls bind. bind looks each id
 * up in a fixed order, and for the two included layouts it passes the found view to that layout's
 * bind, storing the result. Any missing id stops the chain with a NullPointerException naming it,
 * so a returned binding has every field set. The nested bindings give access to the included
 * layouts' children through the same object.
 */
package com.soldelor.ichampclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soldelor.ichampclient.R;

public final class FragmentUnlimitedVoteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText editChamsim;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivEditClear;

  /**
   * Holds a binding over the included view with id layoutNoResultDisplayProfile, not the raw view,
   * so its children are reached as fields of that binding.
   */
  @NonNull
  public final ItemVoteDetailAnsOngoingBinding layoutNoResultDisplayProfile;

  /**
   * Like the field above but typed as ItemResultVoteDetailAnsOngoingBinding, for the include with
   * id layoutProfile.
   */
  @NonNull
  public final ItemResultVoteDetailAnsOngoingBinding layoutProfile;

  /**
   * A container stored as a plain LinearLayout, unlike the two include fields above.
   */
  @NonNull
  public final LinearLayout layoutVoteTodayRemain;

  @NonNull
  public final TextView tvChamsim;

  @NonNull
  public final TextView tvChamsimLabem;

  @NonNull
  public final TextView tvCharge;

  @NonNull
  public final TextView tvEnableChamsim;

  @NonNull
  public final TextView tvErrorMsg;

  @NonNull
  public final TextView tvMaxTimes;

  @NonNull
  public final TextView tvMaxTimesDisable;

  @NonNull
  public final TextView tvOneUseChamsim;

  @NonNull
  public final TextView tvVote;

  @NonNull
  public final TextView tvVoteTodayLimit;

  @NonNull
  public final TextView tvVoteTodayRemain;

  private FragmentUnlimitedVoteBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText editChamsim, @NonNull ImageView ivClose, @NonNull ImageView ivEditClear,
      @NonNull ItemVoteDetailAnsOngoingBinding layoutNoResultDisplayProfile,
      @NonNull ItemResultVoteDetailAnsOngoingBinding layoutProfile,
      @NonNull LinearLayout layoutVoteTodayRemain, @NonNull TextView tvChamsim,
      @NonNull TextView tvChamsimLabem, @NonNull TextView tvCharge,
      @NonNull TextView tvEnableChamsim, @NonNull TextView tvErrorMsg, @NonNull TextView tvMaxTimes,
      @NonNull TextView tvMaxTimesDisable, @NonNull TextView tvOneUseChamsim,
      @NonNull TextView tvVote, @NonNull TextView tvVoteTodayLimit,
      @NonNull TextView tvVoteTodayRemain) {
    this.rootView = rootView;
    this.editChamsim = editChamsim;
    this.ivClose = ivClose;
    this.ivEditClear = ivEditClear;
    this.layoutNoResultDisplayProfile = layoutNoResultDisplayProfile;
    this.layoutProfile = layoutProfile;
    this.layoutVoteTodayRemain = layoutVoteTodayRemain;
    this.tvChamsim = tvChamsim;
    this.tvChamsimLabem = tvChamsimLabem;
    this.tvCharge = tvCharge;
    this.tvEnableChamsim = tvEnableChamsim;
    this.tvErrorMsg = tvErrorMsg;
    this.tvMaxTimes = tvMaxTimes;
    this.tvMaxTimesDisable = tvMaxTimesDisable;
    this.tvOneUseChamsim = tvOneUseChamsim;
    this.tvVote = tvVote;
    this.tvVoteTodayLimit = tvVoteTodayLimit;
    this.tvVoteTodayRemain = tvVoteTodayRemain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUnlimitedVoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root has no layout params from a container and is not added
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUnlimitedVoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with false and attaches with addView below, so parent only feeds layout
    // params. attachToParent true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_unlimited_vote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUnlimitedVoteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run from editChamsim to tvVoteTodayRemain, and id is updated before each one. If
    // tvCharge and tvVote are both absent, the break leaves id at R.id.tvCharge, and that is the
    // only one reported.
    missingId: {
      id = R.id.editChamsim;
      EditText editChamsim = ViewBindings.findChildViewById(rootView, id);
      if (editChamsim == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivEditClear;
      ImageView ivEditClear = ViewBindings.findChildViewById(rootView, id);
      if (ivEditClear == null) {
        break missingId;
      }

      id = R.id.layoutNoResultDisplayProfile;
      // Looked up as a plain View because the field's type is a binding, not a widget.
      View layoutNoResultDisplayProfile = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoResultDisplayProfile == null) {
        break missingId;
      }
      // The found view is handed to ItemVoteDetailAnsOngoingBinding.bind. That call runs before
      // the remaining lookups, so anything it throws ends this bind before layoutProfile is
      // checked.
      ItemVoteDetailAnsOngoingBinding binding_layoutNoResultDisplayProfile = ItemVoteDetailAnsOngoingBinding.bind(layoutNoResultDisplayProfile);

      id = R.id.layoutProfile;
      // Same two-step pattern as the earlier include: find the view by id, break if it is absent,
      // then wrap it with its own binding.
      View layoutProfile = ViewBindings.findChildViewById(rootView, id);
      if (layoutProfile == null) {
        break missingId;
      }
      ItemResultVoteDetailAnsOngoingBinding binding_layoutProfile = ItemResultVoteDetailAnsOngoingBinding.bind(layoutProfile);

      id = R.id.layoutVoteTodayRemain;
      // From here on, each lookup returns a view typed to match its field. The declared type must
      // match what the layout actually has at that id.
      LinearLayout layoutVoteTodayRemain = ViewBindings.findChildViewById(rootView, id);
      if (layoutVoteTodayRemain == null) {
        break missingId;
      }

      id = R.id.tvChamsim;
      TextView tvChamsim = ViewBindings.findChildViewById(rootView, id);
      if (tvChamsim == null) {
        break missingId;
      }

      id = R.id.tvChamsimLabem;
      TextView tvChamsimLabem = ViewBindings.findChildViewById(rootView, id);
      if (tvChamsimLabem == null) {
        break missingId;
      }

      id = R.id.tvCharge;
      TextView tvCharge = ViewBindings.findChildViewById(rootView, id);
      if (tvCharge == null) {
        break missingId;
      }

      id = R.id.tvEnableChamsim;
      TextView tvEnableChamsim = ViewBindings.findChildViewById(rootView, id);
      if (tvEnableChamsim == null) {
        break missingId;
      }

      id = R.id.tvErrorMsg;
      TextView tvErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMsg == null) {
        break missingId;
      }

      id = R.id.tvMaxTimes;
      TextView tvMaxTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxTimes == null) {
        break missingId;
      }

      id = R.id.tvMaxTimesDisable;
      TextView tvMaxTimesDisable = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxTimesDisable == null) {
        break missingId;
      }

      id = R.id.tvOneUseChamsim;
      TextView tvOneUseChamsim = ViewBindings.findChildViewById(rootView, id);
      if (tvOneUseChamsim == null) {
        break missingId;
      }

      id = R.id.tvVote;
      TextView tvVote = ViewBindings.findChildViewById(rootView, id);
      if (tvVote == null) {
        break missingId;
      }

      id = R.id.tvVoteTodayLimit;
      TextView tvVoteTodayLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvVoteTodayLimit == null) {
        break missingId;
      }

      id = R.id.tvVoteTodayRemain;
      TextView tvVoteTodayRemain = ViewBindings.findChildViewById(rootView, id);
      if (tvVoteTodayRemain == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; the two nested bindings are stored in place of
      // the views they wrap.
      return new FragmentUnlimitedVoteBinding((RelativeLayout) rootView, editChamsim, ivClose,
          ivEditClear, binding_layoutNoResultDisplayProfile, binding_layoutProfile,
          layoutVoteTodayRemain, tvChamsim, tvChamsimLabem, tvCharge, tvEnableChamsim, tvErrorMsg,
          tvMaxTimes, tvMaxTimesDisable, tvOneUseChamsim, tvVote, tvVoteTodayLimit,
          tvVoteTodayRemain);
    }
    // Reached only by a break. getResourceName turns id into its qualified resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
