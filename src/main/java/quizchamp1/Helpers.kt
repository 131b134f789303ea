package quizchamp1

import android.content.Intent
import android.os.Bundle
import android.os.Build
import android.widget.Chronometer
import androidx.annotation.RequiresApi
import com.soldelor.ichampclient.dao.ErrorCode
import com.soldelor.ichampclient.exception.ApiException
import java.io.Serializable

object MapHelper {
    @JvmStatic
    fun hashMapOf(key: String, value: Any?): HashMap<String, Any?> = kotlin.collections.hashMapOf(key to value)
}

/** Small builders the screens share: maps, bundles, string builders, list markers. */
object ListHelper {
    /** The element offset from the end: -1 is the last one, -2 the one before. */
    @JvmStatic
    fun <T> getFromEnd(list: List<T>, offset: Int): T = list[list.size + offset]

    @JvmStatic
    fun <V> hashMapOf(key: String, value: V): HashMap<String, V> = kotlin.collections.hashMapOf(key to value)

    @JvmStatic
    fun createMap(key: String, value: String): HashMap<String, String> = hashMapOf(key, value)

    @JvmStatic
    fun createBundle(key: String, value: String?): Bundle = Bundle().apply { putString(key, value) }

    /** Names the fragment for a host activity under key in intent; returns a new bundle for its arguments. */
    @JvmStatic
    fun createBundle(fragment: Class<*>, intent: Intent, key: String): Bundle {
        // Stores the fragment's fully qualified class name.
        intent.putExtra(key, fragment.name)
        // The returned bundle is empty.
        return Bundle()
    }

    @JvmStatic
    fun createFragmentBundle(fragment: Class<*>, intent: Intent, key: String): Bundle = createBundle(fragment, intent, key)

    @JvmStatic
    fun prepareBundle(fragment: Class<*>, intent: Intent, key: String): Bundle = createBundle(fragment, intent, key)

    /**
     * The server's numeric code of the error, which the older screens switch on (shop purchases,
     * coupons, the call center, comments, ad making); 0, which no screen has a case for, for the rest.
     */
    @JvmStatic
    fun getErrorCode(e: ApiException): Int = when (e.errorCode) {
        ErrorCode.EAPI_CALL_NOTFOUND -> 14
        ErrorCode.EAPI_COMMENT_ALREADY_DECLARED -> 31
        ErrorCode.EAPI_COMMENT_LIKE_ITSELF -> 32
        ErrorCode.EAPI_COMMENT_LIKE_DELETED -> 33
        ErrorCode.EAPI_CALL_NOTACTIVE -> 58
        ErrorCode.EAPI_COUPON_NOT_USABLE -> 69
        ErrorCode.EAPI_COUPON_EXPIRED -> 70
        ErrorCode.EAPI_NOT_ENOUGH_TIME_HEART -> 88
        ErrorCode.EAPI_NOT_ENOUGH_RUBY_HEART -> 89
        ErrorCode.EAPI_NOT_ENOUGH_STAR -> 91
        ErrorCode.EAPI_AD_FANDOM_CREATE_NOT_ENOUGH_REWARD -> 92
        else -> 0
    }

    /** Adds a list row that stands for a fixed item of the given view type. */
    @JvmStatic
    fun insertMarker(type: Int, items: MutableList<in Int>) {
        // Accepts lists of Int or of a supertype, such as MutableList<Any>.
        items.add(type)
    }

    @JvmStatic
    fun builderOf(s: String): StringBuilder = StringBuilder(s)

    @JvmStatic
    fun newBuilder(s: String): StringBuilder = StringBuilder(s)

    @JvmStatic
    fun newStringBuilder(s: String): StringBuilder = StringBuilder(s)

    @JvmStatic
    fun toStringBuilder(s: String): StringBuilder = StringBuilder(s)

    @JvmStatic
    fun concatBuilder(a: String, b: String): StringBuilder = StringBuilder(a).append(b)
}

object ChronometerHelper {
    /** Makes the chronometer count down to its base. */
    @RequiresApi(Build.VERSION_CODES.N)
    @JvmStatic
    fun setup(chronometer: Chronometer) {
        // isCountDown needs API 24, hence the annotation.
        chronometer.isCountDown = true
    }
}

object IntentExtras {
    /** The main screen's tab extra ("BUNDLE_TAB"). */
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    @JvmStatic
    fun getSerializable(intent: Intent): Serializable? = intent.getSerializableExtra("BUNDLE_TAB", Serializable::class.java)
}

object LogMessages {
    @JvmStatic
    fun join(msg: String, t: Throwable?): String = msg + t
}
