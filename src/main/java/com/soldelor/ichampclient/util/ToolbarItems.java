package com.soldelor.ichampclient.util;

import android.view.Menu;
import android.view.MenuItem;

import com.soldelor.ichampclient.R;

/**
 * Adds the common action buttons (help, share, close) to a screen's toolbar menu; MenuType tells a
 * selected item's type back from its id.
 */
public class ToolbarItems {

    /**
     * Item id is base plus ordinal, e.g. SHARE is 0x7102.
     */
    private static final int MENU_ID_BASE = 0x7100;

    /** Callers compare ordinals: NONE 0, HELP 1, SHARE 2, SEARCH 3, CLOSE_DOWN 4. */
    public enum MenuType {
        /**
         * NONE and SEARCH have no title resource.
         */
        MENU_TYPE_NONE(0), MENU_TYPE_HELP(R.string.menu_fund_guide), MENU_TYPE_SHARE(R.string.fund_share),
        MENU_TYPE_SEARCH(0), MENU_TYPE_CLOSE_DOWN(R.string.btn_close);

        final int titleResId;

        MenuType(int titleResId) {
            this.titleResId = titleResId;
        }

        /** The type of a menu item id; MENU_TYPE_NONE for items these buttons didn't add. */
        public static MenuType menuType(int itemId) {
            int i = itemId - MENU_ID_BASE;
            // i > 0 maps the base id and anything outside the range to NONE. Reordering or
            // inserting constants changes both the ids and the ordinals callers compare.
            return i > 0 && i < values().length ? values()[i] : MENU_TYPE_NONE;
        }
    }

    private final Menu menu;

    public ToolbarItems(Menu menu) {
        this.menu = menu;
    }

    public void addToolbarMenu(MenuType type) {
        // Always shown in the bar, never in the overflow.
        menu.add(Menu.NONE, MENU_ID_BASE + type.ordinal(), Menu.NONE, type.titleResId)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }
}
