/*
 * Builds a fixed list of permission notice entries from three parallel string-array resources when
 * the adapter is constructed, and shows each entry as a title, an optional label and body text in
 * lay_row_perm_notice_contents. Entries are read once and cannot be changed afterwards. Each view
 * holder looks up its three TextViews once, and binding only copies the strings of the entry at
 * that position.
 */
package com.soldelor.ichampclient.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldelor.ichampclient.R;

import java.util.ArrayList;
import java.util.List;

public class PermNoticeAdapter extends RecyclerView.Adapter<PermNoticeAdapter.NoticeContentsViewHolder> {

    private List<NoticeContents> noticeContentsList = new ArrayList<>();

    public PermNoticeAdapter(Context context) {
        // The three arrays are read at the same index, so entry i combines the i-th title,
        // optional label and contents.
        TypedArray subTitleArray = context.getResources().obtainTypedArray(R.array.perm_sub_title);
        TypedArray subContentsArray = context.getResources().obtainTypedArray(R.array.perm_sub_contents);
        TypedArray subOptionalArray = context.getResources().obtainTypedArray(R.array.perm_sub_optional);

        // The count comes from the title array alone, so the optional and contents arrays are
        // expected to have at least as many entries.
        for (int i=0; i<subTitleArray.length(); i++) {
            // The optional string is passed second to match the NoticeContents parameter order,
            // even though the contents array was obtained second.
            noticeContentsList.add(new NoticeContents(
                    subTitleArray.getString(i)
                    , subOptionalArray.getString(i)
                    , subContentsArray.getString(i)));
        }
    }

    @Override
    public int getItemCount() {
        return noticeContentsList.size();
    }

    @Override
    public void onBindViewHolder(NoticeContentsViewHolder holder, int position) {
        holder.setContents(noticeContentsList.get(position));
    }

    @Override
    public NoticeContentsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lay_row_perm_notice_contents, parent, false);
        return new NoticeContentsViewHolder(view);
    }

    /**
     * Holds the three strings for one notice row.
     */
    class NoticeContents {
        String subTitle;
        String optional;
        String subContents;

        public NoticeContents(String subTitle, String optional, String subContents) {
            this.subTitle = subTitle;
            this.optional = optional;
            this.subContents = subContents;
        }

        public String getOptional() {
            return optional;
        }

        public String getSubContents() {
            return subContents;
        }

        public String getSubTitle() {
            return subTitle;
        }
    }

    /**
     * Caches the three TextViews found in one inflated row.
     */
    public class NoticeContentsViewHolder extends RecyclerView.ViewHolder {

        TextView tvSubTitle, tvOptional, tvSubContents;

        public NoticeContentsViewHolder(View view) {
            super(view);

            this.tvSubTitle = (TextView) view.findViewById(R.id.tvSubTitle);
            this.tvOptional = (TextView) view.findViewById(R.id.tvOptional);
            this.tvSubContents = (TextView) view.findViewById(R.id.tvSubContents);
        }

        /**
         * Overwrites all three fields, so a recycled row never keeps text from its previous entry.
         */
        public void setContents(NoticeContents contents) {
            this.tvSubTitle.setText(contents.getSubTitle());
            this.tvOptional.setText(contents.getOptional());
            this.tvSubContents.setText(contents.getSubContents());
        }
    }
}
