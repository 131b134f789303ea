package com.soldelor.ichampclient.logic.misc

import androidx.fragment.app.FragmentActivity
import com.soldelor.ichampclient.logic.dlg.BannerPopupDlg
import com.soldelor.ichampclient.logic.dlg.BannerPopupDlg.BannerType
import com.soldelor.ichampclient.logic.dlg.RankingPopupDlg
import com.soldelor.ichampclient.net.Comm
import com.soldelor.ichampclient.util2.DialogUtil

/**
 * The popups shown in front of a main tab when it is opened: the banner popup of the home and
 * chart tabs and the chart's ranking popup. Each tab is checked once per app run; popups the user
 * hid for the day are left out. Other tabs have no front popup.
 */
object FrontPopupMgr {
    enum class Type { HOME_TAB, CHART_TAB, ETC_TAB }

    /**
     * This set lives for the process. A tab is marked before its requests go out, so a failed
     * request is not retried in this run.
     */
    private val checked = HashSet<Type>()

    fun checkAndShow(act: FragmentActivity, type: Type) {
        // add returns false when the tab was already checked.
        if (type == Type.ETC_TAB || !checked.add(type)) return
        val bannerType = if (type == Type.HOME_TAB) BannerType.HOME else BannerType.CHART
        // The response can come after the activity closed, hence the isFinishing checks. The path
        // takes the lower-cased name, e.g. HOME gives "home".
        Comm.req(Comm.svc.getBannerPopup(bannerType.name.lowercase())) { _, popup ->
            if (popup != null && !act.isFinishing && BannerPopupDlg.removeInvalidItemAndCheckShouldShow(popup.date, popup.popups))
                DialogUtil.safePopup(act, BannerPopupDlg.newInstance(bannerType, popup))
        }
        // Only the chart tab also asks for the ranking popup, so both popups may appear.
        if (type == Type.CHART_TAB) Comm.req(Comm.svc.getRankingPopup()) { _, ranking ->
            if (ranking != null && !act.isFinishing && RankingPopupDlg.shouldShow(ranking.date))
                DialogUtil.safePopup(act, RankingPopupDlg.newInstance(ranking))
        }
    }
}
