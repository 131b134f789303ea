/*
 * Adapts a RewardList to ListView rows. The ListView asks getCount, then calls getView for each
 * visible position, which reads the Reward through getItem and fills three text views.
 * setRewardList only stores the reference, and the list shows it after being told its data
 * changed.
 */
package com.soldelor.ichampclient.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.dao.reward.Reward;
import com.soldelor.ichampclient.dao.reward.RewardList;

/**
 * List rows of a chamsim history: each reward's title, date and amount.
 */
public class RewardListAdapter extends BaseAdapter {
    private final Activity activity;
    private RewardList rewardList;

    public RewardListAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setRewardList(RewardList rewardList) {
        this.rewardList = rewardList;
    }

    @Override
    public int getCount() {
        // Counts zero while no list or no inner list is set, so the ListView asks for no rows
        // before data arrives.
        return rewardList == null || rewardList.getRewardList() == null ? 0 : rewardList.getRewardList().size();
    }

    @Override
    public Reward getItem(int position) {
        return rewardList.getReward(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is given. Inflating with the parent but attachToRoot
        // false gives the row the parent's layout params without adding it.
        View v = convertView != null ? convertView : activity.getLayoutInflater().inflate(R.layout.item_reward, parent, false);
        Reward reward = getItem(position);
        ((TextView) v.findViewById(R.id.tv_title)).setText(reward.getTitle());
        ((TextView) v.findViewById(R.id.tv_date)).setText(reward.getRegDate());
        ((TextView) v.findViewById(R.id.tv_reward)).setText(String.valueOf(reward.getReward()));
        return v;
    }
}
