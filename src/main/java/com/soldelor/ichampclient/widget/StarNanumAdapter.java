/*
 * Feeds the fund grid by folding a flat list of MyIdolFund into rows of two and binding each row
 * to one MyIdolFundViewHolder. The same listener is handed to every holder as it is created.
 * getItemCount reports rows rather than funds, and it is zero until a list has been given.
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

public class StarNanumAdapter extends RecyclerView.Adapter<MyIdolFundViewHolder> {
    private Context context;
    /**
     * Holds rows, not funds; it stays null with the context-only constructor until
     * initFundItemDataList runs.
     */
    private ArrayList<FundItemData> fundList = null;

    private MyIdolFundViewHolder.MyIdolFundBtnListener listener = null;

    public StarNanumAdapter(Context context) {
        this.context = context;
    }

    public StarNanumAdapter(ArrayList<MyIdolFund> fundArr, Context context) {
        this.context = context;
        initFundItemDataList(fundArr);
    }

    @Override
    public int getItemCount() {
        return (fundList!=null)? fundList.size() : 0;
    }

    // Pairs funds two per row; the right slot stays null when the count is odd
    public void initFundItemDataList(ArrayList<MyIdolFund> fundArr) {
        int itemArrSize = fundArr.size();
        // Rounds up so an odd count gets a half-filled last row: 5 funds give ceil(2.5) = 3 rows,
        // and 0 funds give 0 rows and an empty list.
        int rowSize = (int) Math.ceil(itemArrSize * 0.5f);
        fundList = new ArrayList<FundItemData>();
        for(int i = 0 ; i < rowSize ; i++) {
            int index = i * 2;
            int indexR = index + 1;

            MyIdolFund item = fundArr.get(index);
            MyIdolFund item_r = null;
            // For 5 funds, the third row uses index 4 and indexR 5; indexR is out of range, so
            // that row's right item stays null.
            if(indexR < fundArr.size())
                item_r = fundArr.get(indexR);
            FundItemData itemData = new FundItemData();
            itemData.leftItem = item;
            itemData.rightItem = item_r;

            fundList.add(itemData);
        }
    }

    /**
     * Only holders created after this call receive the listener, because onCreateViewHolder copies
     * it into each new holder; set it before the list is first shown.
     */
    public void setListener(MyIdolFundViewHolder.MyIdolFundBtnListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(MyIdolFundViewHolder viewholder, int i) {
        viewholder.setFundItem(fundList.get(i));
    }

    @Override
    public MyIdolFundViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with the parent's context and attachToRoot false so that RecyclerView can
        // attach the view itself; the adapter's own context goes to the holder for string lookups.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_myidol_fund,viewGroup,false);
        MyIdolFundViewHolder holder = new MyIdolFundViewHolder(view, context);
        holder.setListener(listener);
        return holder;
    }


}
