package com.soldelor.ichampclient.manager;

import android.app.Activity;
import android.content.Intent;

import com.soldelor.ichampclient.act.StackActivity;
import com.soldelor.ichampclient.dao.extras.ExtraType;
import com.soldelor.ichampclient.dao.extras.Extras;
import com.soldelor.ichampclient.frag.ad.AdCalendarFragment;
import com.soldelor.ichampclient.util.ExtraUtil;

/** Opens the older ad screens from an ad fund's menu: the ad join list and the ad calendar. */
public class Navigator {
    /**
     * Eagerly created and stateless, so every caller shares one instance.
     */
    private static final Navigator instance = new Navigator();

    public static Navigator getInstance() {
        return instance;
    }

    public void moveToAdJoin(Activity activity) {
        // The ad join list opens through the same extras route as the side menu entries.
        ExtraUtil.onExtraInit(activity, new Extras(ExtraType.AD_JOIN));
    }

    public void moveToAdFundCalendar(Activity activity) {
        // The fragment to show is named by its class name under the "content" extra.
        activity.startActivity(new Intent(activity, StackActivity.class).putExtra("content", AdCalendarFragment.class.getName()));
    }
}
