/*
 * Shows the user's idols as a three-column grid inside one row, plus an edit label that forwards
 * to the side-menu listener. The constructor wires the edit click, builds the inner adapter and
 * gives the grid a span of 3. setData passes the list to that adapter, which pads a non-empty list
 * up to three entries and redraws. Each cell binds the idol's profile and name, and only cells
 * whose idol id is above zero forward taps to the same listener.
 */
package com.soldelor.ichampclient.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.dao.myidol.MyIdol;
import com.soldelor.ichampclient.widget.base.BaseRecyclerAdapter;

import java.util.ArrayList;

public class IdolListContainerViewHolder extends RecyclerView.ViewHolder {
    RecyclerView recyclerIdolList;
    TextView tvEdit;
    SideMenuAdapter.MenuListener menuClickListener;

    IdolListAdapter idolListAdapter;

    public IdolListContainerViewHolder(View itemview, Fragment fragment, SideMenuAdapter.MenuListener menuListener) {
        super(itemview);
        this.menuClickListener = menuListener;
        recyclerIdolList = itemview.findViewById(R.id.recycler_idol_list);

        tvEdit = itemview.findViewById(R.id.tv_edit);
        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener may be null, so a tap on the edit label then does nothing.
                if( menuListener != null) {
                    menuListener.clickSetMyIdol();
                }
            }
        });

        idolListAdapter = new IdolListAdapter(fragment);
        recyclerIdolList.setAdapter(idolListAdapter);

        // The span of 3 matches the padding in setMyIdol, so a short list still fills one full
        // row.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(fragment.getContext(), 3 );
        recyclerIdolList.setLayoutManager(layoutManager);
    }

    public void setData(ArrayList<MyIdol> myIdols) {
        idolListAdapter.setMyIdol(myIdols);
    }


    public class IdolListAdapter extends BaseRecyclerAdapter<MyIdol>{

        public IdolListAdapter(Fragment fragment) {
            super(fragment);
            useFooter(false);
        }

        @Override
        public int getBasicItemType(int position) {
            return 0;
        }

        @Override
        public void onBindBasicItemView(RecyclerView.ViewHolder holder, int position) {
            MyIdol idol = get(position);
            ((IdolListViewHolder) holder).setData(idol);
        }

        @Override
        public RecyclerView.ViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
            return new IdolListViewHolder( mLayoutInflater.inflate( R.layout.cell_idol_list, parent, false) );
        }

        /**
         * mItems becomes the caller's own list, so the padding below appends to that list. For
         * example, one idol gets two blank MyIdol entries added, giving a size of 3. An empty list
         * stays empty and shows no cells, and a null list would throw on size().
         */
        public void setMyIdol(ArrayList<MyIdol> myIdols) {
            mItems = myIdols;
            //가로 배치를 위해 3개로 채워준다.
            if(mItems.size() > 0) {
                while (mItems.size() < 3) {
                    mItems.add(new MyIdol());
                }
            }

            notifyDataSetChanged();
        }


        public class IdolListViewHolder extends RecyclerView.ViewHolder {
            View view;
            IdolProfileView idolProfileView;
            TextView tvIdolName;

            public IdolListViewHolder(View itemView) {
                super(itemView);
                view = itemView;
                idolProfileView = itemView.findViewById(R.id.idol_profile_view);
                tvIdolName =  itemView.findViewById(R.id.tv_idol_name);
            }

            public void setData(MyIdol idol) {
                idolProfileView.setIdolInfo(idol);
                tvIdolName.setText(idol.getIdolName());

                // Only an id above zero gets a click handler, so entries with an id of zero or
                // less, such as padding entries, ignore taps.
                if(idol.getIdolId() > 0 ) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (menuClickListener != null) {
                                menuClickListener.clickIdol(idol);
                            }
                        }
                    });
                }
                else {
                    // Holders are recycled, so this clears a listener left over from an earlier
                    // bind to a real idol.
                    view.setOnClickListener(null);
                }
            }
        }
    }
}
