package com.soldelor.ichampclient.util2

import android.os.Bundle
import android.text.Html
import android.text.Spanned
import androidx.annotation.StringRes
import com.soldelor.ichampclient.libs.ImageManager
import com.soldelor.ichampclient.libs.LocaleManager
import org.json.JSONObject
import java.text.NumberFormat

/**
 * Small conversions: image paths to addresses, HTML strings to text, numbers to "1,234".
 */
object Utils {

    @JvmStatic
    fun cvtHostUrl(url: String?): String = ImageManager.convertHostUrl(url) ?: ""

    @JvmStatic
    fun cvtSpanned(html: String?): Spanned = Html.fromHtml(html ?: "", Html.FROM_HTML_MODE_LEGACY)

    @JvmStatic
    fun cvtSpanned(@StringRes resId: Int, vararg args: Any?): Spanned =
        cvtSpanned(LocaleManager.getInstance().getString(resId, *args))

    @JvmStatic
    fun cvtCommaNumber(value: Number?): String = NumberFormat.getNumberInstance().format(value ?: 0)

    /** The JSON object's members as a Bundle: numbers as long or double, anything else as text. */
    @JvmStatic
    fun convertJsonToBundle(json: String): Bundle {
        // Text that is not a JSON object throws JSONException.
        val obj = JSONObject(json)
        return Bundle().apply {
            obj.keys().forEach { key ->
                when (val v = obj.get(key)) {
                    is Int, is Long -> putLong(key, (v as Number).toLong())
                    is Number -> putDouble(key, v.toDouble())
                    else -> putString(key, v.toString())
                }
            }
        }
    }
}
