/*
 * Backs a RecyclerView list where the user ticks idols from a list. mItems holds MyIdol rows plus
 * Integer markers standing for their own view type: an empty-state row and a trailing blank
 * spacer. Each idol row shows as selected when selectedIdolList contains it, and a tap on the row
 * only passes the idol to the listener. Updating the ticks is left to the caller through
 * setSelectedIdolList or the two-argument setIdolList.
 */
package com.soldelor.ichampclient.widget.menu;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.dao.myidol.MyIdol;
import com.soldelor.ichampclient.libs.ImageManager;
import com.soldelor.ichampclient.util.WidgetUtil;
import com.soldelor.ichampclient.widget.base.BaseRecyclerAdapter;

import java.util.ArrayList;

public class MyIdolSelectAdapter extends BaseRecyclerAdapter {
    public final int TYPE_EMPTY = 1;
    public final int TYPE_IDOL = 2;
    public final int TYPE_BLANK = 3;

    private ArrayList<MyIdol> selectedIdolList;
    IMyIdolSelectListener myIdolSelectListener;
    public interface IMyIdolSelectListener {
        void selectIdol(MyIdol idol);
    }

    public MyIdolSelectAdapter(Fragment fragment, IMyIdolSelectListener selectListener) {
        super(fragment);
        useFooter(false);

        this.myIdolSelectListener = selectListener;
    }

    @Override
    public int getBasicItemType(int position) {
        // A stored Integer 1 gives TYPE_EMPTY and 3 gives TYPE_BLANK. Anything that is neither a
        // MyIdol nor an Integer gives 0.
        Object object = mItems.get(position);
        if (object instanceof MyIdol) {
            return TYPE_IDOL;
        }
        else if (object instanceof Integer) {
            int type = (int)object;
            return type;
        }
        return 0;
    }

    @Override
    public void onBindBasicItemView(RecyclerView.ViewHolder holder, int position) {
        switch (getBasicItemType(position)) {
            case TYPE_IDOL:
                MyIdol idol = (MyIdol) mItems.get(position);
                MyIdolSelectViewHolder idolSelectViewHolder = (MyIdolSelectViewHolder) holder;
                idolSelectViewHolder.bindViewHolder(idol);
                // Matching uses contains, so MyIdol.equals decides which rows look ticked. A null
                // list leaves every row unticked.
                if (selectedIdolList != null && selectedIdolList.contains(idol)) {
                    idolSelectViewHolder.selectedIcon.setSelected(true);
                }
                else {
                    idolSelectViewHolder.selectedIcon.setSelected(false);
                }
                idolSelectViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        myIdolSelectListener.selectIdol(idol);
                    }
                });
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_IDOL:
                View view = mLayoutInflater.inflate(R.layout.item_my_idol_select, parent, false);
                holder = new MyIdolSelectViewHolder(view);
                break;
            case TYPE_BLANK:
                View spaceView = mLayoutInflater.inflate(R.layout.item_my_bias_space, parent, false);
                holder = new SpaceViewHolder(spaceView);
                break;
            default:
                // TYPE_EMPTY and any unknown type both reach this default branch, so they both get
                // the empty-state view.
                View emptyView = mLayoutInflater.inflate(R.layout.item_my_idol_empty, parent, false);
                holder = new EmptyViewHolder(emptyView);
                break;
        }
        return holder;
    }

    public void setIdolList(ArrayList<MyIdol> idolList) {
        mItems.clear();
        mItems.addAll(idolList);
        // An empty input becomes a single TYPE_EMPTY row, so the empty-state view shows in place
        // of a bare list.
        if (mItems.size() == 0) {
            mItems.add(new Integer(TYPE_EMPTY));
        }
        notifyDataSetChanged();
    }

    public void setLastBlank(boolean isBlank) {
        // Does nothing on an empty list. It adds a blank marker only when the last row is not one
        // already, and removes only a trailing one. Example: two idols plus true appends at index
        // 2; false then removes index 2.
        int lastIdx = mItems.size();
        if (isBlank) {
            if (lastIdx > 0) {
                int lastType = getBasicItemType(lastIdx - 1);
                if (lastType != TYPE_BLANK) {
                    mItems.add(new Integer(TYPE_BLANK));
                    notifyItemInserted(lastIdx);
                }
            }
        }
        else {
            if (lastIdx > 0) {
                int lastType = getBasicItemType(lastIdx - 1);
                if (lastType == TYPE_BLANK) {
                    mItems.remove(lastIdx - 1);
                    notifyItemRemoved(lastIdx - 1);
                }
            }
        }
    }

    public void setSelectedIdolList(ArrayList<MyIdol> selectedIdolList) {
        this.selectedIdolList = selectedIdolList;
        notifyDataSetChanged();
    }

    public void setIdolList(ArrayList<MyIdol> idolList, ArrayList<MyIdol> selectedIdolList) {
        // Unlike the one-argument form, this adds no TYPE_EMPTY row, so an empty list shows
        // nothing. The selected list is kept by reference, so later changes to it show only after
        // the next rebind.
        mItems.clear();
        mItems.addAll(idolList);

        this.selectedIdolList = selectedIdolList;
        notifyDataSetChanged();
    }

    public class MyIdolSelectViewHolder extends RecyclerView.ViewHolder {
        public View itemView;
        public ImageView iconView;
        public TextView nameText;
        public ImageView selectedIcon;

        public MyIdolSelectViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            iconView = itemView.findViewById(R.id.iv_idol_img);
            nameText = itemView.findViewById(R.id.tv_idol_name);
            selectedIcon = itemView.findViewById(R.id.iv_idol_selected);
        }

        public void bindViewHolder (MyIdol idol) {
            ImageManager.displayCircleImage(idol.getIdolImgUrl(), iconView, new ColorDrawable(15856115));
            nameText.setText(idol.getIdolName());
        }
    }

    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public class SpaceViewHolder extends RecyclerView.ViewHolder {
        public View spaceView;

        public SpaceViewHolder(@NonNull View itemView) {
            super(itemView);
            this.spaceView = itemView;
            // The spacer has a fixed 95dp height, so it is set once when the holder is created
            // instead of on every bind.
            int height = WidgetUtil.convertDpToPixel(95.0F);
            ViewGroup.LayoutParams params = spaceView.getLayoutParams();
            params.height = height;
            spaceView.setLayoutParams(params);
        }
    }
}
