/*
 * Wraps a subclass's item list in a RecyclerView adapter that can add a header at position 0 and a
 * spinner footer at the last position. getItemCount adds one row for each of them. getItemViewType
 * gives the header and footer fixed types and shifts every basic type up by BASIC_ITEM_TYPE, and
 * onCreateViewHolder shifts it back. onBindViewHolder removes the header from the position before
 * passing it to the subclass. add, addAll, clear, useHeader and useFooter each notify a full data
 * change.
 */
package com.soldelor.ichampclient.widget.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.soldelor.ichampclient.frag.base.BaseFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * List adapter with an optional header row and a loading footer row. Subclasses bind the "basic"
 * items; their view types reach RecyclerView offset by BASIC_ITEM_TYPE and come back un-offset to
 * onCreateBasicItemViewHolder. Positions given to onBindBasicItemView exclude the header. The
 * fragment passed in is one of the app's BaseFragment screens.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Types 0 and 1 are kept for the header and footer, and basic types start at 2, so a
     * subclass's own type 0 cannot collide with them.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_FOOTER = 1;
    public static final int BASIC_ITEM_TYPE = 2;

    /** Click on a row, with its adapter position. */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    protected BaseFragment mFragment;
    protected Context mContext;
    protected LayoutInflater mLayoutInflater;
    protected List<T> mItems = new ArrayList<>();
    protected OnItemClickListener mClickListener;
    private boolean mUseHeader = false;
    /**
     * The footer is on by default, so a new adapter shows a spinner row after its items until
     * useFooter(false) is called.
     */
    private boolean mUseFooter = true;

    public BaseRecyclerAdapter(Fragment fragment) {
        // The cast throws ClassCastException for any fragment that is not a BaseFragment.
        mFragment = (BaseFragment) fragment;
        mContext = fragment.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    /**
     * Receives the adapter position with the header included, unlike onBindBasicItemView, which
     * gets it shifted.
     */
    public abstract int getBasicItemType(int position);

    public abstract void onBindBasicItemView(RecyclerView.ViewHolder holder, int position);

    public abstract RecyclerView.ViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int viewType);

    /**
     * getItemCount relies on this, so a subclass that overrides it changes the row count.
     */
    public int getBasicItemCount() {
        return mItems.size();
    }

    /**
     * The default header is an empty View, so enabling the header without overriding this adds a
     * blank row.
     */
    protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new View(parent.getContext())) {};
    }

    protected void onBindHeaderView(RecyclerView.ViewHolder holder, int position) {
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mClickListener = listener;
    }

    public boolean isHeaderEnabled() {
        return mUseHeader;
    }

    /**
     * Setting the same value does nothing and so avoids a full refresh.
     */
    public void useHeader(boolean use) {
        if (mUseHeader == use) return;
        mUseHeader = use;
        notifyDataSetChanged();
    }

    public void useFooter(boolean use) {
        if (mUseFooter == use) return;
        mUseFooter = use;
        notifyDataSetChanged();
    }

    public T get(int position) {
        return mItems.get(position);
    }

    /**
     * Returns null on an empty list instead of throwing.
     */
    public T getLast() {
        return mItems.isEmpty() ? null : mItems.get(mItems.size() - 1);
    }

    public void add(T item) {
        mItems.add(item);
        notifyDataSetChanged();
    }

    public void addAll(Collection<? extends T> items) {
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    public void clear() {
        mItems.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // For example, 5 items with both header and footer give 7 rows: the header at 0, items at
        // 1 to 5, and the footer at 6.
        return getBasicItemCount() + (mUseHeader ? 1 : 0) + (mUseFooter ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (mUseHeader && position == 0) return TYPE_HEADER;
        // The header is checked first. With no items and both rows on, the count is 2, so position
        // 0 is the header and 1 is the footer.
        if (mUseFooter && position == getItemCount() - 1) return TYPE_FOOTER;
        // A basic type of 0 becomes 2, and 1 becomes 3.
        return getBasicItemType(position) + BASIC_ITEM_TYPE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) return onCreateHeaderViewHolder(parent, viewType);
        if (viewType == TYPE_FOOTER) {
            FrameLayout footer = new FrameLayout(parent.getContext());
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            footer.addView(new ProgressBar(parent.getContext()), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
            return new RecyclerView.ViewHolder(footer) {};
        }
        // Undoes the shift, so the subclass gets back the type it returned from getBasicItemType.
        return onCreateBasicItemViewHolder(parent, viewType - BASIC_ITEM_TYPE);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = holder.getItemViewType();
        // Footer rows need no binding. When a header is shown, basic rows get their position minus
        // one, so adapter position 1 becomes item index 0.
        if (type == TYPE_HEADER) onBindHeaderView(holder, position);
        else if (type != TYPE_FOOTER) onBindBasicItemView(holder, mUseHeader ? position - 1 : position);
    }
}
