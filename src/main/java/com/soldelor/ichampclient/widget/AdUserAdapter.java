/*
 * Keeps a growing list of AdFundUser rows, which add extends page by page, and binds each row to
 * an item_ad_user layout through UserHolder. A row whose user is missing shows a blank nickname
 * and level badge, and a tap on its picture does nothing; otherwise the tap passes that user's id
 * to the listener.
 */
package com.soldelor.ichampclient.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.dao.adfund.AdFundUser;
import com.soldelor.ichampclient.dao.user.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the users who gave to a fund or chart: picture, nickname, level and hearts given. A tap
 * on a picture asks the listener to open that user's profile.
 */
public class AdUserAdapter extends RecyclerView.Adapter<AdUserAdapter.UserHolder> {

    /** A user's picture was tapped. */
    public interface IClickProfileViewListener {
        void clickProfile(String userId);
    }

    private final Activity activity;
    private final IClickProfileViewListener listener;
    private final List<AdFundUser> users = new ArrayList<>();

    public AdUserAdapter(String type, Activity activity, IClickProfileViewListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /** Appends one page of users. */
    public void add(List<AdFundUser> page) {
        // Pages are appended in the order they arrive and are not checked against earlier ones, so
        // a page delivered twice shows its users twice; the whole list is redrawn after each page.
        users.addAll(page);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    @Override
    public UserHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UserHolder(LayoutInflater.from(activity).inflate(R.layout.item_ad_user, parent, false));
    }

    @Override
    public void onBindViewHolder(UserHolder holder, int position) {
        AdFundUser fundUser = users.get(position);
        // The user can be null; every use below checks it, so the row still binds, with empty text
        // and a level badge that has no grade.
        final UserInfo user = fundUser.getUser();
        holder.profile.setUserInfo(user);
        holder.nickname.setText(user == null ? "" : user.getNickname());
        holder.level.setGrade(user == null ? null : user.getMemberGrade(), user == null ? 0 : user.getLevel());
        // The reward is printed without grouping, e.g. 1234 shows as "1234".
        holder.reward.setText(String.valueOf(fundUser.getReward()));
        // The click listener is set on every bind because holders are reused; the lambda captures
        // this row's user, so a recycled holder never opens the previous row's profile.
        holder.profile.setOnClickListener(v -> {
            if (user != null && listener != null) listener.clickProfile(user.getId());
        });
    }

    static class UserHolder extends RecyclerView.ViewHolder {
        final UserProfileView profile;
        final TextView nickname;
        final LevelLabel level;
        final TextView reward;

        UserHolder(View itemView) {
            super(itemView);
            profile = itemView.findViewById(R.id.user_profile);
            nickname = itemView.findViewById(R.id.tv_nickname);
            level = itemView.findViewById(R.id.level_user);
            reward = itemView.findViewById(R.id.tv_reward);
        }
    }
}
