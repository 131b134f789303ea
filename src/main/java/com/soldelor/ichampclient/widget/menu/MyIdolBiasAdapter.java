/*
 * Backs a RecyclerView list where the user picks one "bias" from their idols. mItems holds MyIdol
 * rows plus Integer markers whose value is their own view type; the only marker added here is a
 * trailing space row, added by setLastBlank. setMyIdols replaces the rows and then calls setBias,
 * which writes "Y" or "N" into each idol's biasYn. A tap on an idol that is not the current bias
 * is passed to the listener, and the list shows the new choice only after setBias runs again.
 */
package com.soldelor.ichampclient.widget.menu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.dao.myidol.MyIdol;
import com.soldelor.ichampclient.util.WidgetUtil;
import com.soldelor.ichampclient.widget.IdolProfileView;
import com.soldelor.ichampclient.widget.base.BaseRecyclerAdapter;

import java.util.List;

public class MyIdolBiasAdapter extends BaseRecyclerAdapter {
    public interface IMyIdolBiasSelectListener {
        void selectBias(MyIdol bias);
    }
    public final int TYPE_SPACE = 1;
    public final int TYPE_IDOL = 2;

    public IMyIdolBiasSelectListener myIdolBiasSelectListener;
    public MyIdol bias;

    public MyIdolBiasAdapter(Fragment fragment, IMyIdolBiasSelectListener myIdolBiasSelectListener) {
        super(fragment);

        this.myIdolBiasSelectListener = myIdolBiasSelectListener;
        useFooter(false);
    }

    @Override
    public int getBasicItemType(int position) {
        // An Integer marker maps straight to its value, so a stored Integer 1 gives TYPE_SPACE.
        // Any other object gives 0, which has no case in onCreateBasicItemViewHolder.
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
            case TYPE_SPACE:
                SpaceViewHolder basicViewHolder = (SpaceViewHolder) holder;
                // Only a space row in the last position gets the taller 225dp height; a space row
                // anywhere else gets 130dp.
                boolean isLast = (position == getItemCount() - 1);
                basicViewHolder.bindViewHolder(isLast);
                break;
            case TYPE_IDOL:
                MyIdol idol = (MyIdol) mItems.get(position);
                MyBiasSelectViewHolder biasSelectViewHolder = (MyBiasSelectViewHolder) holder;
                // the item at position 1 gets extra top spacing
                boolean isMargined = (position == 1);
                biasSelectViewHolder.bindViewHolder(idol, isMargined);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_SPACE:
                View spaceView = mLayoutInflater.inflate(R.layout.item_my_bias_space, parent, false);
                holder = new SpaceViewHolder(spaceView);
                break;
            case TYPE_IDOL:
                // The container is inflated unattached, and item_my_bias_select is then inflated
                // into it with the two-argument form, which attaches it. That is why the holder's
                // findViewById calls find the idol views inside the container.
                RelativeLayout biasSelectView = (RelativeLayout) mLayoutInflater.inflate(R.layout.item_my_bias_select_container, parent, false);
                mLayoutInflater.inflate(R.layout.item_my_bias_select, biasSelectView);
                holder = new MyBiasSelectViewHolder(biasSelectView);
                break;
            default:
                break;
        }
        return holder;
    }

    public void setBias(MyIdol bias) {
        // A null bias marks every idol "N", because equals(null) is false. Matching uses
        // MyIdol.equals, so an idol that is equal but a different instance still counts as the
        // bias.
        for (Object item: mItems) {
            if (item instanceof MyIdol) {
                if (item.equals(bias)) {
                    ((MyIdol) item).setBiasYn("Y");
                }
                else {
                    ((MyIdol) item).setBiasYn("N");
                }
            }
        }

        this.bias = bias;
        notifyDataSetChanged();
    }

    public void setLastBlank(boolean isBlank) {
        // Does nothing on an empty list. It adds a space marker only if the last row is not one
        // already, and removes only a trailing one, so repeated calls are harmless. Example: with
        // three idols, true appends at index 3 and reports an insert there; a second true finds
        // TYPE_SPACE last and stops.
        int lastIdx = mItems.size();
        if (isBlank) {
            if (lastIdx > 0) {
                int lastType = getBasicItemType(lastIdx - 1);
                if (lastType != TYPE_SPACE) {
                    mItems.add(new Integer(TYPE_SPACE));
                    notifyItemInserted(lastIdx);
                }
            }
        }
        else {
            if (lastIdx > 0) {
                int lastType = getBasicItemType(lastIdx - 1);
                if (lastType == TYPE_SPACE) {
                    mItems.remove(lastIdx - 1);
                    notifyItemRemoved(lastIdx - 1);
                }
            }
        }
    }

    public void setMyIdols(List<MyIdol> myIdols, MyIdol bias) {
        // Clearing also drops any trailing space marker, so setLastBlank(true) has to be called
        // again after a reload. setBias then refreshes the whole list.
        mItems.clear();
        if (myIdols.size() > 0) {
            mItems.addAll(myIdols);
        }
        setBias(bias);
    }

    public class SpaceViewHolder extends RecyclerView.ViewHolder {
        public View spaceView;

        public SpaceViewHolder(@NonNull View itemView) {
            super(itemView);
            this.spaceView = itemView;
        }

        public void bindViewHolder (boolean isLast) {
            int height = WidgetUtil.convertDpToPixel(130.0F);
            if (isLast) {
                height = WidgetUtil.convertDpToPixel(225.0F);
            }
            ViewGroup.LayoutParams params = spaceView.getLayoutParams();
            params.height = height;
            spaceView.setLayoutParams(params);
        }
    }

    public class MyBiasSelectViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout containerLayout;
        public LinearLayout idolLayout;
        public IdolProfileView profileView;
        public TextView nameText;

        public MyBiasSelectViewHolder(@NonNull View itemView) {
            super(itemView);
            containerLayout = (RelativeLayout) itemView;
            idolLayout = itemView.findViewById(R.id.layout_idol);
            profileView = itemView.findViewById(R.id.idol_profile_view);
            nameText = itemView.findViewById(R.id.tv_idol_name);
        }

        public void bindViewHolder (MyIdol idol, boolean isMarginTop) {
            // Values are in dp. The margined row gets 260+130=390dp of height and 20+130=150dp of
            // top padding. Both values are set on every bind, so a recycled holder does not keep
            // the extra space from an earlier position.
            int height = 260;
            int paddingTop = 20;
            if (isMarginTop) {
                height += 130;
                paddingTop += 130;
            }
            containerLayout.getLayoutParams().height = WidgetUtil.convertDpToPixel(height);
            containerLayout.setPadding(containerLayout.getPaddingLeft(), WidgetUtil.convertDpToPixel(paddingTop), containerLayout.getPaddingRight(), containerLayout.getPaddingBottom());

            // The listener is set again on each bind so that it captures this row's idol. A tap on
            // the current bias ("Y") is ignored.
            idolLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("Y".equals(idol.getBiasYn())) return;

                    myIdolBiasSelectListener.selectBias(idol);
                }
            });
            profileView.setIdolInfo(idol);
            nameText.setText(idol.getIdolName());
        }
    }
}
