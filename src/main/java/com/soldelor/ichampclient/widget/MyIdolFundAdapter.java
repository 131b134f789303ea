/*
 * Pairs MyIdolFund entries into two-per-row FundItemData rows and supplies those rows to a
 * RecyclerView, inflating lay_row_my_idol_fund for each holder. The click listener reaches a
 * holder only at creation time, so it should be set before the list first creates holders.
 */
package com.soldelor.ichampclient.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.dao.reward.FundItemData;
import com.soldelor.ichampclient.dao.reward.MyIdolFund;

import java.util.ArrayList;

public class MyIdolFundAdapter extends RecyclerView.Adapter<MyIdolFundViewHolder> {

    private Context context;
    private ArrayList<FundItemData> fundList = null;
    private MyIdolFundViewHolder.MyIdolFundBtnListener listener = null;

    /**
     * Leaves fundList null, so getItemCount reports 0 until initFundItemDataList is called.
     */
    public MyIdolFundAdapter(Context context) {
        this.context = context;
    }

    public MyIdolFundAdapter(ArrayList<MyIdolFund> fundList, Context context) {
        this.context = context;
        initFundItemDataList(fundList);
    }

    /**
     * Replaces any previous rows with a new list; the input must be non-null. For 5 funds, row =
     * ceil(2.5) = 3, giving pairs (0,1), (2,3) and (4,null); an empty input yields no rows.
     */
    public void initFundItemDataList(ArrayList<MyIdolFund> fundList) {
        // Two funds per row; the right item stays null when the count is odd
        int row = (int) Math.ceil(fundList.size() * 0.5f);
        this.fundList = new ArrayList<>();

        for (int i=0; i<row; i++) {
            int leftIdx = i * 2;
            int rightIdx = leftIdx + 1;

            MyIdolFund leftFund = fundList.get(leftIdx);
            MyIdolFund rightFund = null;

            if (rightIdx < fundList.size()) {
                rightFund = fundList.get(rightIdx);
            }

            FundItemData fundData = new FundItemData();
            fundData.leftItem = leftFund;
            fundData.rightItem = rightFund;

            this.fundList.add(fundData);
        }
    }

    @Override
    public int getItemCount() {
        // Guards the case where only the context constructor was used.
        return fundList != null ? fundList.size() : 0;
    }

    public void setListener(MyIdolFundViewHolder.MyIdolFundBtnListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(MyIdolFundViewHolder holder, int position) {
        // Each position is one FundItemData row, so a holder displays two funds side by side.
        holder.setFundItem(fundList.get(position));
    }

    @Override
    public MyIdolFundViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.lay_row_my_idol_fund, parent, false);
        MyIdolFundViewHolder holder = new MyIdolFundViewHolder(v, this.context);
        // Holders created before a later setListener call keep the listener they were given here.
        holder.setListener(this.listener);
        return holder;
    }
}
