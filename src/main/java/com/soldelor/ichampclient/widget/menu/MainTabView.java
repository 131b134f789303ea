/*
 * Shows one tab of the main menu: an icon, a title and a small "new" dot, taken from the
 * item_main_tab layout and placed inside this RelativeLayout. Each constructor runs initView
 * first, so the child view fields are set before setTabType, setNewDot or setSelected read them.
 * The tab's icon and title come from a MainTabType, given either directly or looked up from an
 * integer XML attribute. setSelected passes the selected state to the icon and title views.
 */
package com.soldelor.ichampclient.widget.menu;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.dao.home.MainTabType;

public class MainTabView extends RelativeLayout {
    public View itemView;
    public ImageView iconView;
    public TextView titleView;
    public View dotView;

    public MainTabView(Context context) {
        super(context);
        initView();
    }

    public MainTabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
        initFromAttributes(context, attrs, 0, 0);
    }

    public MainTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        initFromAttributes(context, attrs, defStyleAttr, 0);
    }

    @TargetApi(21)
    public MainTabView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
        initFromAttributes(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * this(context) has already run initView, so the second call finds itemView set and does not
     * inflate again; it only looks up the same child views once more.
     */
    public MainTabView(Context context, MainTabType tabType) {
        this(context);
        initView();
        setTabType(tabType);
    }

    private void initFromAttributes (Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MainTabView, defStyleAttr, defStyleRes);
        // Reads the first entry of the MainTabView styleable as an int, or -1 when the attribute
        // is absent, and recycles the TypedArray before the value is used.
        int tabIndex = ta.getInt(0, -1);
        ta.recycle();

        setTabType(MainTabType.getTabType(tabIndex));
    }

    private void initView () {
        // The guard means repeat calls never add a second copy of the layout. Inflating with
        // attachToRoot false returns the layout's own root, which addView then attaches, so
        // itemView is that root rather than this view.
        if (itemView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            itemView = layoutInflater.inflate(R.layout.item_main_tab, this, false);
            addView(itemView);
        }
        iconView = itemView.findViewById(R.id.iv_tab_icon);
        titleView = itemView.findViewById(R.id.tv_tab_title);
        dotView = itemView.findViewById(R.id.icon_dot);
        dotView.setVisibility(View.INVISIBLE);
    }

    public void setNewDot(boolean isNew) {
        // INVISIBLE, not GONE, keeps the dot's space in the layout, so the tab does not shift when
        // the dot appears.
        dotView.setVisibility(View.INVISIBLE);
        if (isNew) {
            dotView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        iconView.setSelected(selected);
        titleView.setSelected(selected);
    }

    public void setTabType(MainTabType tabType) {
        iconView.setImageResource(tabType.getTabImageRes());
        titleView.setText(tabType.getTabTitle());
    }
}
