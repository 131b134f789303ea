/*
 * Buys a coupon from its detail screen with the tester's ruby balance on the TestServer, and
 * covers a balance one short of the price, a coupon past its last day of use, and a store
 * purchase. Each detail is opened the way a tap in the coupon list routes it:
 * ExtraUtil.onExtraInit makes the shop start the detail, and follow carries on from that started
 * intent. Balances are set on the server state before buying and checked there afterwards.
 * State.daysAhead moves the server's clock and is reset in a finally block, since the state is
 * shared by the test classes.
 */
package com.soldelor.ichampclient.frag.shop

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.viewpager.widget.ViewPager
import com.soldelor.ichampclient.R
import com.soldelor.ichampclient.TestServer
import com.soldelor.ichampclient.act.ShopActivity
import com.soldelor.ichampclient.act.StackActivity
import com.soldelor.ichampclient.dao.extras.ExtraType
import com.soldelor.ichampclient.dao.extras.Extras
import com.soldelor.ichampclient.dao.shop.ShopType
import com.soldelor.ichampclient.follow
import com.soldelor.ichampclient.idleUntil
import com.soldelor.ichampclient.listRow
import com.soldelor.ichampclient.signInTester
import com.soldelor.ichampclient.texts
import com.soldelor.ichampclient.util.ExtraUtil
import backend.State
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Coupons bought with hearts, from the shop's coupon detail to my items; hearts bought in the app store. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h3000dp")
class ShopPurchaseTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = signInTester()

    /**
     * The first seeded product of type "coupon"; the same one is used throughout.
     */
    private val coupon get() = TestServer.server.state.seed.getAsJsonArray("products").map { it.asJsonObject }.first { it["productType"].asString == "coupon" }

    /** The coupon's detail, opened as a tap on it in the shop's coupon list routes it, with its buy button tapped. */
    private fun buyFromDetail(shop: Activity = Robolectric.buildActivity(ShopActivity::class.java, ShopActivity.createIntent(app, ShopType.COUPON, true)).setup().get()): Activity {
        // Routes the COUPON_DETAIL extra with the coupon's id, which starts the detail from the
        // shop.
        ExtraUtil.onExtraInit(shop, Extras(ExtraType.COUPON_DETAIL).apply { itemValue = coupon["id"].asString })
        var detail: Activity? = null
        // The predicate keeps the activity and reports success only once btnBuy is shown and has
        // been clicked.
        follow(shadowOf(shop).nextStartedActivity) {
            detail = it
            it.findViewById<View>(R.id.btnBuy)?.takeIf { b -> b.isShown }?.performClick() != null
        }
        return detail!!
    }

    @Test
    fun aCouponBoughtWithHeartsLowersTheBalanceAndIsInMyItems() {
        val tester = TestServer.server.state.member("tester")
        // Five over the price, so a bought coupon leaves exactly 5.
        tester.ruby = coupon["reward"].asLong + 5
        val detail = buyFromDetail()
        // The purchase counts as done once the dialog with its "see my items" button is showing.
        idleUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.let { it.isShowing && it.getButton(DialogInterface.BUTTON_POSITIVE)?.isShown == true } == true }
        assertEquals(5L, tester.ruby)

        // "see my items" on the dialog that says it was bought
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The button starts my items from the detail.
        idleUntil { shadowOf(detail).peekNextStartedActivity() != null }
        // My items lists the bought coupon by name.
        follow(shadowOf(detail).nextStartedActivity) { it is StackActivity && coupon["name"].asString in texts(it.window.decorView) }
    }

    /** The dialog shown last, once it says [message]. */
    private fun dialogSaying(message: Int): AlertDialog {
        // Compares the dialog's message text with the resolved string resource.
        idleUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<TextView>(android.R.id.message)?.text?.toString() == app.getString(message) }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    @Test
    fun aCouponDearerThanTheBalanceIsNotBoughtAndTheRechargeTabIsOffered() {
        val tester = TestServer.server.state.member("tester")
        // One under the price, so the purchase must be refused.
        tester.ruby = coupon["reward"].asLong - 1
        // Built here so that this shop can receive the detail's result below.
        val shop = Robolectric.buildActivity(ShopActivity::class.java, ShopActivity.createIntent(app, ShopType.COUPON, false)).setup().get()
        val detail = buyFromDetail(shop)
        dialogSaying(R.string.chamsim_not_enough_recharge).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The balance is unchanged, so nothing was charged.
        assertEquals(coupon["reward"].asLong - 1, tester.ruby)
        // the detail closes, handing the shop the tab where ruby hearts are bought
        idleUntil { detail.isFinishing }
        // Robolectric does not deliver activity results by itself, so the detail's result is
        // handed to the shop by hand.
        shadowOf(shop).receiveResult(detail.intent, shadowOf(detail).resultCode, shadowOf(detail).resultIntent)
        // The shop's pages follow the order of ShopType, so the chamsim page sits at the CHAMSIM
        // ordinal.
        assertEquals(ShopType.CHAMSIM.ordinal, shop.findViewById<ViewPager>(R.id.view_pager).currentItem)
    }

    @Test
    fun aCouponPastItsLastDayOfUseSaysSoAndItsDetailCloses() {
        val shop = Robolectric.buildActivity(ShopActivity::class.java, ShopActivity.createIntent(app, ShopType.COUPON, true)).setup().get()
        ExtraUtil.onExtraInit(shop, Extras(ExtraType.COUPON_DETAIL).apply { itemValue = coupon["id"].asString })
        // a day after the coupon's last day of use
        State.daysAhead = ((coupon.getAsJsonObject("couponInfo")["useEndDt"].asLong - System.currentTimeMillis() / 1000) / 86400 + 2).toInt()
        // The finally block puts the clock back even if the wait or the assertion fails.
        try {
            val detail = follow(shadowOf(shop).nextStartedActivity) { it is StackActivity }
            dialogSaying(R.string.store_expired_coupon).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            idleUntil { detail.isFinishing }
        } finally {
            State.daysAhead = 0
        }
    }

    @Test
    fun anInAppPurchaseEndsUnpaid() {
        // The first seeded product of type "chamsim".
        val product = TestServer.server.state.seed.getAsJsonArray("products").map { it.asJsonObject }.first { it["productType"].asString == "chamsim" }
        val tester = TestServer.server.state.member("tester")
        val ruby = tester.ruby
        val shop = Robolectric.buildActivity(ShopActivity::class.java, ShopActivity.createIntent(app, ShopType.CHAMSIM, true)).setup().visible().get()
        idleUntil { listRow(shop.window.decorView, product["name"].asString) != null }
        listRow(shop.window.decorView, product["name"].asString)!!.performClick()
        // The purchase fails with this toast.
        idleUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.product_purchase_fail) }
        // The balance is unchanged and no screen is started, so nothing was paid.
        assertEquals(ruby, tester.ruby)
        assertNull(shadowOf(shop).nextStartedActivity)
    }
}
