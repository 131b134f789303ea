/*
 * Turns landing info from a RandingInfo into an Extras object and hands it to
 * ExtraUtil.onExtraInit to route the user. The item type string selects an ExtraType. Depending on
 * the type, a login requirement or an idol id is added, then the raw type and value strings are
 * copied in.
 */
package com.soldelor.ichampclient.util;

import androidx.fragment.app.FragmentActivity;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.soldelor.ichampclient.dao.extras.ExtraType;
import com.soldelor.ichampclient.dao.extras.Extras;
import com.soldelor.ichampclient.dao.myidol.MyIdol;
import com.soldelor.ichampclient.dao.popup.RandingInfo;

public class PopupRandingUtil {
    public static void popupRanding(final FragmentActivity fragmentActivity, final RandingInfo randingInfo) {
        if (randingInfo == null) {
            Logger.log("randingInfo is null");
            return;
        }
        Logger.log("itemType: " + randingInfo.getItemType() + " itemValue: " + randingInfo.getItemValue());
        try {
            // An unknown or null type makes valueOf throw; the outer catch records it to
            // Crashlytics and nothing is opened.
            ExtraType itemType = ExtraType.valueOf(randingInfo.getItemType());
            Extras extras = new Extras(itemType);
            if (itemType == ExtraType.LINK) {
                // Login is required only for exactly "Y"; any other value means no login.
                if (randingInfo.getLoginYn().equals("Y")) {
                    extras.setNeedLogin(true);
                } else {
                    extras.setNeedLogin(false);
                }
            }
            if (itemType == ExtraType.COMMUNITY) {
                try {
                    // The item value must be a numeric idol id. A non-numeric value is only
                    // printed, and the extras go on without idol info.
                    int idolId = Integer.parseInt(randingInfo.getItemValue());
                    MyIdol myIdol = new MyIdol();
                    myIdol.setIdolId(idolId);
                    extras.setIdolInfo(myIdol);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (itemType == ExtraType.QUIZ) {
                try {
                    // A missing item data or idol throws here and, as with COMMUNITY, leaves the
                    // idol info unset while routing still continues.
                    int idolId = randingInfo.getItemData().getIdol().getIdolId();
                    MyIdol myIdol = new MyIdol();
                    myIdol.setIdolId(idolId);
                    extras.setIdolInfo(myIdol);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            extras.setItemType(randingInfo.getItemType());
            extras.setItemValue(randingInfo.getItemValue());
            ExtraUtil.onExtraInit(fragmentActivity, extras);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
