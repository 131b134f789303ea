/*
 * Captures an activity, level, point and flag now and passes them unchanged to
 * DialogUtil.checkLevelUpDialog when invoked later.
 */
package com.soldelor.ichampclient.logic.main.vote

import androidx.fragment.app.FragmentActivity
import com.soldelor.ichampclient.util.DialogUtil

class LevelUpPopupFirst(
    private val activity: FragmentActivity?,
    private val level: Int,
    private val point: Int,
    private val flag: Boolean
) : ()->Unit {
    override fun invoke() { DialogUtil.checkLevelUpDialog(activity, level, point, flag) }
}
