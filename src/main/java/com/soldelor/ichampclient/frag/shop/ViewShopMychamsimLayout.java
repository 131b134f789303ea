/*
 * Shows the user's heart and star balances as one centered line of text. setUserChamsim reads the
 * ruby and time parts of the hearts and the star count from the user's item info, and show formats
 * them.
 */
package com.soldelor.ichampclient.frag.shop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.soldelor.ichampclient.dao.user.Chamsims;
import com.soldelor.ichampclient.dao.user.UserInfo;

import java.text.NumberFormat;

/**
 * The shop's strip with the user's balance: hearts (bought ruby + earned time) and stars.
 */
public class ViewShopMychamsimLayout extends AppCompatTextView {
    public ViewShopMychamsimLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // 12dp turned into pixels and rounded: 18 at density 1.5, 36 at density 3.
        int padding = Math.round(12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
    }

    public void setUserChamsim(UserInfo user) {
        // A null user leaves the previous text in place.
        if (user == null) return;
        Chamsims chamsims = user.getItemInfo().getChamsims();
        show(chamsims.getHeart().getRuby(), chamsims.getHeart().getTime(), chamsims.getStar());
    }

    protected void show(long ruby, long time, long star) {
        NumberFormat f = NumberFormat.getInstance();
        // Numbers use the default locale's grouping; in English, ruby 1200, time 300 and 5 stars
        // give a heart total of 1,500 followed by (1,200 + 300), then 5 after the star.
        setText("\u2665 " + f.format(ruby + time) + " (" + f.format(ruby) + " + " + f.format(time) + ")   \u2605 " + f.format(star));
    }
}
