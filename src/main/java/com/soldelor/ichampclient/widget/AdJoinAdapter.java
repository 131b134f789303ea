/*
 * Shows AdFund items in a RecyclerView, leaving all per-item drawing to AdJoinViewHolder.setData
 * and giving each holder the owning fragment.
 */
package com.soldelor.ichampclient.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.dao.adfund.AdFund;

import java.util.ArrayList;
import java.util.List;

public class AdJoinAdapter extends RecyclerView.Adapter<AdJoinViewHolder> {

    private Context context;
    private Fragment mFragment;
    private ArrayList<AdFund> adFunds;
    private int adType;

    //기본 썸네일 이미지
    private String uriString = "drawable://" + R.drawable.img_default;

    /**
     * The context is taken from the fragment here, so the fragment should already be attached or
     * context will be null.
     */
    public AdJoinAdapter(Fragment frag, int adType) {
        this.mFragment = frag;
        this.context = frag.getContext();
        this.adFunds = new ArrayList<>();
        this.adType = adType;
    }

    public void add(AdFund adFund) {
        adFunds.add(adFund);
        notifyDataSetChanged();
    }

    /**
     * Replaces the whole list rather than appending, unlike the single-item add; passing this
     * adapter's own list would clear it before copying.
     */
    public void add(List<AdFund> adFunds) {
        this.adFunds.clear();
        this.adFunds.addAll(adFunds);
        notifyDataSetChanged();
    }

    public void clear() {
        adFunds.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return adFunds.size();
    }


    @Override
    public void onBindViewHolder(@NonNull AdJoinViewHolder viewHolder, final int position) {
        viewHolder.setData(adFunds.get(position));
    }

    @NonNull
    @Override
    public AdJoinViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View adJoinView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_ad_join_frag_ups, viewGroup, false);
        // The fragment is handed to each holder so its rows can act through it.
        AdJoinViewHolder adJoinViewHolder = new AdJoinViewHolder(adJoinView, mFragment);
        return adJoinViewHolder;
    }
}
