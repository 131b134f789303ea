package com.soldelor.ichampclient.mgr

import com.soldelor.ichampclient.libs.StoreManager

/**
 * Whether the user wants the roulette (rewarded video) alarm. Kept on the device only; it follows
 * the contents push setting when that is loaded and the switch on the notification settings.
 */
object RVAlarmMgr {
    private const val KEY = "rv_alarm_push_yn"

    /**
     * Reads as on ("Y") until something is stored. Any stored value but "Y" reads as off.
     */
    fun getPushFlag(): Boolean = StoreManager.getInstance().getString(KEY, "Y") == "Y"

    /**
     * Stored as "Y"/"N"; the String overload turns anything but exactly "Y" into off.
     */
    fun setPushFlag(on: Boolean) = StoreManager.getInstance().putString(KEY, if (on) "Y" else "N")

    /** Takes the server's "Y"/"N" form. */
    fun setPushFlag(yn: String) = setPushFlag(yn == "Y")
}
