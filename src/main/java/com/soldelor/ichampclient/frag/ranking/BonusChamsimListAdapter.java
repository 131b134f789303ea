/*
 * Adapts a list of IdolBonusItemInfo entries to a ListView. Each row shows the item's category,
 * contents name and result, plus its reward through FormatUtil.setDecimalFormat. The list passed
 * to the constructor is stored by reference, so the adapter reads whatever the fragment handed it.
 */
package com.soldelor.ichampclient.frag.ranking;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.dao.rank.IdolBonusItemInfo;
import com.soldelor.ichampclient.util.FormatUtil;

import java.util.List;

public class BonusChamsimListAdapter extends BaseAdapter {
    private Context mContext;
    private List<IdolBonusItemInfo> mIdolBonusItemInfoList;

    public BonusChamsimListAdapter(Context context, List<IdolBonusItemInfo> list) {
        mContext = context;
        mIdolBonusItemInfoList = list;
    }

    @Override
    public int getCount() {
        // Needs a non-null list. The fragment only builds this adapter after checking that the
        // list is neither null nor empty.
        return mIdolBonusItemInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        if (mIdolBonusItemInfoList == null)
            return mIdolBonusItemInfoList;

        return mIdolBonusItemInfoList.get(position);

    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its id, so an id only identifies the same entry while the
        // list is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled row view is reused as it is, and only its four text fields are overwritten
        // below. Every field must therefore be set for every row, or old text would show through.
        if(view == null) {
            LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with a null parent, so the root layout parameters of the item layout are
            // not resolved against the ListView.
            view = inflater.inflate(R.layout.activity_popup_chamsim_item, null);
        }

        TextView tv_chamsim_title = view.findViewById(R.id.tv_chamsim_title);
        TextView tv_chamsim_content = view.findViewById(R.id.tv_chamsim_content);
        TextView tv_chamsim_rank = view.findViewById(R.id.tv_chamsim_rank);
        TextView tv_chamsim = view.findViewById(R.id.tv_chamsim);

        IdolBonusItemInfo item = (IdolBonusItemInfo) getItem(position);

        tv_chamsim_title.setText(item.getCategory());
        tv_chamsim_content.setText(item.getContentsName());
        tv_chamsim_rank.setText(item.getResult());
        tv_chamsim.setText(FormatUtil.setDecimalFormat(item.getReward()));

        return view;
    }
}
