package com.soldelor.ichampclient.act

import android.app.Activity
import android.content.ContextWrapper
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.EditText
import com.soldelor.ichampclient.R
import com.soldelor.ichampclient.libs.StoreManager
import com.google.gson.JsonObject
import com.soldelor.ichampclient.TestServer
import com.soldelor.ichampclient.dao.shop.ShopType
import com.soldelor.ichampclient.idleUntil
import com.soldelor.ichampclient.listRow
import com.soldelor.ichampclient.logic.shop.MoviWebFragment
import com.soldelor.ichampclient.openLink
import com.soldelor.ichampclient.signInTester
import com.soldelor.ichampclient.texts
import com.soldelor.ichampclient.widget.ProgressDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The shop and its tabs, as the shop link and the shop's own intent open them. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h3000dp")
class ShopActivityTest {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Each element of the named seed array, as a JsonObject.
     */
    private fun seed(key: String) = TestServer.server.state.seed.getAsJsonArray(key).map { it.asJsonObject }

    @Before
    fun setUp() = signInTester()

    @Test
    fun theShopShowsItsChamsimProductsWithoutAnErrorDialog() {
        // openLink waits until every one of these names shows in the shop's view tree.
        val chamsim = seed("products").filter { it["productType"].asString == "chamsim" }.map { it["name"].asString }
        val shop = openLink("idolchamp://shop") { it is ShopActivity && texts(it.window.decorView).containsAll(chamsim) }
        // every tab loads at once: let their answers arrive
        repeat(40) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(25) }
        // Keeps dialogs still showing whose context, unwrapped base by base, is this shop;
        // progress dialogs are left out because loading spinners are expected while the tabs load.
        val over = ShadowDialog.getShownDialogs().filter { d ->
            d.isShowing && d !is ProgressDialog && generateSequence(d.context) { (it as? ContextWrapper)?.baseContext }.any { it === shop }
        }
        // Comparing with an empty list makes a failure print the dialogs that were found.
        assertEquals(emptyList<Any>(), over)
    }

    @Test
    fun aGachaGameOpensWithAnExchangeTokenACasualOneWithout() {
        val games = seed("games")
        val gacha = games.first { it["category"].asString == "gacha" }
        val casual = games.first { it["category"].asString == "casual" && it["minLevel"].asInt <= 1 }
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718") // a device has one
        val shop = Robolectric.buildActivity(ShopActivity::class.java, ShopActivity.createIntent(app, ShopType.GAME, true)).setup().visible().get()
        idleUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            listRow(shop.window.decorView, gacha["description"].asString) != null && listRow(shop.window.decorView, casual["description"].asString) != null
        }
        // After both rows show, two more seconds of looper time pass before the first click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        // Clicks the game's row and waits for a started activity whose bundle extra holds the
        // MoviWebFragment URL, then returns that URL.
        fun open(game: JsonObject): String {
            listRow(shop.window.decorView, game["description"].asString)!!.performClick()
            var url: String? = null
            idleUntil { url = shadowOf(shop).nextStartedActivity?.getBundleExtra("bundle")?.getString(MoviWebFragment.BUNDLE_URL); url != null }
            return url!!
        }
        val tester = TestServer.server.state.member("tester")
        val gachaUrl = open(gacha)
        val page = TestServer.server.url() + "web/game?id="
        // Only the prefix up to movi.<member id>. is checked, since the rest of the token varies;
        // the URL itself is the failure message.
        assertTrue(gachaUrl, gachaUrl.startsWith(page + gacha["id"].asInt + "&ex_token=movi.${tester.id}."))
        // The casual game's URL must match exactly, so any token or extra parameter fails.
        assertEquals(page + casual["id"].asInt, open(casual))
    }

    @Test
    fun theOfferwallAsksTheAgeOnceThenSaysNoneIsAvailable() {
        // Clears the stored age answer so that this test meets the gate.
        StoreManager.getInstance().removeCheckAgeMore14ForTest()
        val offerwall = seed("products").first { it["productType"].asString == "free" && it["productId"].asString.endsWith("offerwall") }["name"].asString
        val shop = Robolectric.buildActivity(ShopActivity::class.java, ShopActivity.createIntent(app, ShopType.FREE, true)).setup().visible().get()
        idleUntil { listRow(shop.window.decorView, offerwall) != null }
        listRow(shop.window.decorView, offerwall)!!.findViewById<View>(R.id.btn_action).performClick()

        // the age gate, answered with a birth date of an adult
        val ask = shadowOf(shop).nextStartedActivity
        // The gate runs in a StackActivity built from the intent the shop started.
        val gate = Robolectric.buildActivity(StackActivity::class.java, ask).setup().visible().get()
        // The eight digit fields, in order year, month, day, each get one character of the date.
        listOf(R.id.edit_year1, R.id.edit_year2, R.id.edit_year3, R.id.edit_year4, R.id.edit_mon1, R.id.edit_mon2, R.id.edit_day1, R.id.edit_day2)
            .zip("20000101".toList()) { id, c -> gate.findViewById<EditText>(id).setText(c.toString()) }
        gate.findViewById<View>(R.id.btn_confirm).performClick()
        assertEquals("N", StoreManager.getChildYn())
        // The gate's result code and intent go back to the shop as its activity result.
        shadowOf(shop).receiveResult(ask, shadowOf(gate).resultCode, shadowOf(gate).resultIntent)

        // the offerwall's stand-in has none: the code's message
        val failed = app.getString(R.string.error_fail)
        // Waits until the latest dialog is showing and holds the error_fail text.
        idleUntil { ShadowDialog.getLatestDialog()?.let { it.isShowing && failed in texts(it.window!!.decorView) } == true }
        ShadowDialog.getLatestDialog().dismiss()

        // asked once: the next tap goes to the offerwall at once
        listRow(shop.window.decorView, offerwall)!!.findViewById<View>(R.id.btn_action).performClick()
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        // No activity is started on the second tap, so the age gate is not shown again.
        assertNull(shadowOf(shop).nextStartedActivity)
    }
}
