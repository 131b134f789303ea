/*
 * Holds the four TextViews of the item_awards_vote_group_info layout, found once so callers read
 * fields instead of searching the view tree. Either inflate overload creates the tree and hands it
 * to bind. bind resolves each required child in a fixed order and builds the binding only when all
 * four are found; otherwise it throws, naming the first missing id. The root must be a
 * LinearLayout because bind casts it.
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

/**
 * Binding for item_awards_vote_group_info: a vote group's title with its state badges.
 */
public final class ItemAwardsVoteGroupInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvVoteDDay;

  @NonNull
  public final TextView tvVoteOngoing;

  @NonNull
  public final TextView tvVoteTerminate;

  /**
   * Private so every instance comes from bind, which guarantees all four views are non-null.
   */
  private ItemAwardsVoteGroupInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName,
      @NonNull TextView tvVoteDDay, @NonNull TextView tvVoteOngoing,
      @NonNull TextView tvVoteTerminate) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvVoteDDay = tvVoteDDay;
    this.tvVoteOngoing = tvVoteOngoing;
    this.tvVoteTerminate = tvVoteTerminate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAwardsVoteGroupInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAwardsVoteGroupInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by addView below rather than by the inflater; with true, a null
    // parent makes addView fail.
    View root = inflater.inflate(R.layout.item_awards_vote_group_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAwardsVoteGroupInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before each lookup, so after a break it holds the id that was not found.
    // For example, with tvName present but tvVoteDDay absent, the message ends in the resource
    // name of tvVoteDDay, of the form :id/tvVoteDDay after the package.
    missingId: {
      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvVoteDDay;
      TextView tvVoteDDay = ViewBindings.findChildViewById(rootView, id);
      if (tvVoteDDay == null) {
        break missingId;
      }

      id = R.id.tvVoteOngoing;
      TextView tvVoteOngoing = ViewBindings.findChildViewById(rootView, id);
      if (tvVoteOngoing == null) {
        break missingId;
      }

      id = R.id.tvVoteTerminate;
      TextView tvVoteTerminate = ViewBindings.findChildViewById(rootView, id);
      if (tvVoteTerminate == null) {
        break missingId;
      }

      return new ItemAwardsVoteGroupInfoBinding((LinearLayout) rootView, tvName, tvVoteDDay,
          tvVoteOngoing, tvVoteTerminate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
