/*
 * Builds the side drawer's list from one SideMenu: a header row for the user or a login prompt, an
 * idol row only while a user is present, then one row per SideMenuItem constant in declaration
 * order. setSideMenu is the only way the adapter's state changes: it stores the menu, sets the new
 * marks on the shared SideMenuItem constants and redraws every row. Counting, typing and binding
 * all derive positions from idolRows(), so they agree on whether the idol row exists. Taps go to
 * the MenuListener given at construction.
 */
package com.soldelor.ichampclient.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.dao.home.SideMenu;
import com.soldelor.ichampclient.dao.myidol.MyIdol;
import com.soldelor.ichampclient.dao.user.UserInfo;
import com.soldelor.ichampclient.frag.menu.SideMenuFragment.SideMenuItem;

import java.util.ArrayList;

/**
 * The side drawer's rows: the user (or a login row when logged out), the user's idols, then the
 * menu entries, with the new mark the side menu's newIcon gives. Taps go to the listener.
 */
public class SideMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** What the drawer's rows do when tapped. */
    public interface MenuListener {
        void clickLogin();

        void clickProfile();

        void clickSetMyIdol();

        void clickIdol(MyIdol myIdol);

        void clickMenu(SideMenuItem menuItem);
    }

    private static final int TYPE_USER = 0;
    private static final int TYPE_IDOLS = 1;
    private static final int TYPE_MENU = 2;

    /**
     * Handed to each idol row holder; the adapter itself does not use it.
     */
    private final Fragment fragment;
    private final MenuListener listener;
    private SideMenu sideMenu;

    public SideMenuAdapter(Fragment fragment, MenuListener listener) {
        this.fragment = fragment;
        this.listener = listener;
    }

    /** The side menu of the logged-in user, or null when logged out. */
    public void setSideMenu(SideMenu sideMenu) {
        this.sideMenu = sideMenu;
        // The shop flag drives two rows, free charge and purchase, so both show the mark together.
        // The marks are set on the enum constants, so every reader of SideMenuItem sees them.
        boolean shopNew = sideMenu != null && sideMenu.getNewIcon() != null && "Y".equals(sideMenu.getNewIcon().getShop());
        SideMenuItem.NOTICE.setIsNew(sideMenu != null && "Y".equals(sideMenu.getNoticNew()));
        SideMenuItem.FREE_CHAMSIM_CHARGE.setIsNew(shopNew);
        SideMenuItem.CHAMSIM_PURCHASE.setIsNew(shopNew);
        // A full refresh is needed because the row count changes by one between logged-out and
        // logged-in menus.
        notifyDataSetChanged();
    }

    private UserInfo user() {
        return sideMenu == null ? null : sideMenu.getUser();
    }

    private int idolRows() {
        return user() != null ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        // With N menu items this is N + 1 rows logged out and N + 2 logged in.
        return 1 + idolRows() + SideMenuItem.values().length;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) return TYPE_USER;
        // Logged in, position 1 is the idol row. Logged out, idolRows() is 0, so every position
        // from 1 on is a menu row.
        return position <= idolRows() ? TYPE_IDOLS : TYPE_MENU;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_IDOLS) {
            return new IdolListContainerViewHolder(inflater.inflate(R.layout.item_side_menu_idols, parent, false), fragment, listener);
        }
        int layout = viewType == TYPE_USER ? R.layout.item_side_menu_header : R.layout.item_side_menu;
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass for the header
        // and menu rows.
        return new RecyclerView.ViewHolder(inflater.inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View v = holder.itemView;
        UserInfo user = user();
        // The idol view type exists only while user() is non-null, so user is not null here. A
        // missing idol list binds as an empty one.
        if (holder instanceof IdolListContainerViewHolder) {
            ((IdolListContainerViewHolder) holder).setData(user.getMyIdolList() == null ? new ArrayList<>() : user.getMyIdolList());
        } else if (position == 0) {
            ((TextView) v.findViewById(R.id.tv_nickname)).setText(user == null ? v.getContext().getString(R.string.empty_my_plz_login) : user.getNickname());
            ((UserProfileView) v.findViewById(R.id.user_profile)).setUserInfo(user);
            if (user != null) {
                ((LevelLabel) v.findViewById(R.id.level_user)).setGrade(user.getMemberGrade(), user.getLevel());
            }
            // GONE removes the level label's space entirely when logged out.
            v.findViewById(R.id.level_user).setVisibility(user == null ? View.GONE : View.VISIBLE);
            v.setOnClickListener(view -> {
                // Reads user() at tap time rather than the bound user, so the action follows the
                // latest side menu.
                if (user() == null) listener.clickLogin();
                else listener.clickProfile();
            });
        } else {
            // The index skips the header and the idol row if there is one. Logged in, position 2
            // maps to the first constant; logged out, position 1 does.
            SideMenuItem item = SideMenuItem.values()[position - 1 - idolRows()];
            ((ImageView) v.findViewById(R.id.iv_icon)).setImageResource(item.getIconRes());
            ((TextView) v.findViewById(R.id.tv_title)).setText(item.getTitleRes());
            ((TextView) v.findViewById(R.id.tv_subtitle)).setText(item.getSubtitleRes());
            // INVISIBLE rather than GONE keeps the mark's space, so the row lays out the same with
            // or without it.
            v.findViewById(R.id.iv_new).setVisibility(item.isNew() ? View.VISIBLE : View.INVISIBLE);
            v.setOnClickListener(view -> listener.clickMenu(item));
        }
    }
}
