package quizchamp1

import android.content.Intent
import android.os.Bundle
import android.os.Build
import android.widget.Chronometer
import androidx.annotation.RequiresApi
import com.soldelor.ichampclient.exception.ApiException
import java.io.Serializable

/** Request parameter maps. */
object lp {
    @JvmStatic
    fun t(key: String, value: String): HashMap<String, String> = hashMapOf(key to value)
}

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
        intent.putExtra(key, fragment.name)
        return Bundle()
    }

    @JvmStatic
    fun createFragmentBundle(fragment: Class<*>, intent: Intent, key: String): Bundle = createBundle(fragment, intent, key)

    @JvmStatic
    fun prepareBundle(fragment: Class<*>, intent: Intent, key: String): Bundle = createBundle(fragment, intent, key)

    /** The error's code as its position in ErrorCode, for switches on codes. */
    @JvmStatic
    fun getErrorCode(e: ApiException): Int = e.errorCode.ordinal

    /** Adds a list row that stands for a fixed item of the given view type. */
    @JvmStatic
    fun insertMarker(type: Int, items: MutableList<in Int>) {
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
