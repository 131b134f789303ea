package com.soldelor.ichampclient.util;

import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * Toolbar setup of the older screens.
 */
public class ScreenUtil {

    public static int getStatusBarHeight(AppCompatActivity act) {
        return ToolbarUtil.getStatusBarHeight(act);
    }

    /** Makes the toolbar the action bar and shows customView in it in place of the title. */
    public static void setSearchToolbar(AppCompatActivity act, Toolbar toolbar, View customView) {
        // Must come before getSupportActionBar; AppCompat throws if the theme already gives the
        // window an action bar.
        act.setSupportActionBar(toolbar);
        ActionBar bar = act.getSupportActionBar();
        // With no action bar, customView is not shown.
        if (bar == null) return;
        bar.setDisplayShowTitleEnabled(false);
        bar.setDisplayShowCustomEnabled(true);
        bar.setCustomView(customView);
    }
}
