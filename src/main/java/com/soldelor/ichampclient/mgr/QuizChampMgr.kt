package com.soldelor.ichampclient.mgr

import android.app.Activity
import android.os.Bundle
import com.soldelor.ichampclient.act.BaseFragmentActivity
import com.soldelor.ichampclient.data.user.UserMyIdolInfo
import com.soldelor.ichampclient.logic.shop.ShopTabQuizFragment

/**
 * Opens the quiz from the main tabs. The separate QuizChamp module is not among this app's
 * sources, so the app's own quiz list (the shop's quiz screen) is opened instead; the user's idol
 * info the callers load for it is not needed there.
 */
object QuizChampMgr {
    @JvmStatic
    fun openQuizChamp(activity: Activity?, info: UserMyIdolInfo?) {
        // Without an activity nothing opens.
        activity ?: return
        // The quiz screen gets an empty Bundle, so it opens without arguments.
        BaseFragmentActivity.openActivity(activity, ShopTabQuizFragment::class.java.name, Bundle())
    }
}
