/*
 * Opens RouletteTestActivity, which shows a chooser dialog when it starts. For each of the two
 * buttons on that dialog, the test checks that the roulette fragment the button opens carries the
 * matching title, then closes it. The close and idle at the end of each pass are needed because
 * the next pass calls single() on the roulette fragments, which fails if the previous one is still
 * attached.
 */
package com.soldelor.ichampclient.act

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.soldelor.ichampclient.R
import com.soldelor.ichampclient.logic.roulette.RandomRewardRouletteDlg
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The roulette's development screen, as its own intent opens it. */
@RunWith(RobolectricTestRunner::class)
class RouletteTestActivityTest {

    @Test
    fun theTestDialogOpensTheRouletteOfEachViewType() {
        val screen = Robolectric.buildActivity(RouletteTestActivity::class.java).setup().get()
        // Right after setup, the latest dialog is the chooser; its views are searched by button
        // text.
        val testDialog = ShadowDialog.getLatestDialog().window!!.decorView
        for ((button, title) in listOf("Level roulette" to R.string.roulette_level, "Time roulette" to R.string.roulette_time)) {
            val found = ArrayList<View>()
            testDialog.findViewsWithText(found, button, View.FIND_VIEWS_WITH_TEXT)
            found.single().performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val roulette = screen.supportFragmentManager.fragments.filterIsInstance<RandomRewardRouletteDlg>().single()
            assertEquals(screen.getString(title), roulette.requireView().findViewById<TextView>(R.id.tv_title).text.toString())
            roulette.requireView().findViewById<View>(R.id.btn_close).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
