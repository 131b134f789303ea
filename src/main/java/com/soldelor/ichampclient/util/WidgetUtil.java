/*
 * Small view helpers: unit conversion, snackbars, window flags, and text with one part styled. The
 * styled-text methods all go through accent, which styles only the first occurrence of the
 * accented part; the resource-id overloads look their strings up through LocaleManager first.
 */
package com.soldelor.ichampclient.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.annotation.StringRes;

import com.google.android.material.snackbar.Snackbar;
import com.soldelor.ichampclient.libs.LocaleManager;

/**
 * View helpers: dp to pixels, the snackbar message, text with an accented part, window style.
 */
public class WidgetUtil {

    /**
     * Uses the system display density, so no context is needed; at density 2.5, 10dp gives 25px.
     */
    public static int convertDpToPixel(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Rounds to the nearest pixel: 1.3dp at density 3 is 3.9, giving 4.
     */
    public static int convertDpToPixel(Context ctx, float dp) {
        return Math.round(dp * ctx.getResources().getDisplayMetrics().density);
    }

    /**
     * A null view shows nothing rather than failing.
     */
    public static void showSnackbar(View view, String msg) {
        if (view != null) Snackbar.make(view, msg, Snackbar.LENGTH_SHORT).show();
    }

    public static void showSnackbar(View view, @StringRes int msgResId) {
        if (view != null) Snackbar.make(view, msgResId, Snackbar.LENGTH_SHORT).show();
    }

    /** Lets the screen draw under the status bar, which screens then colour themselves. */
    public static void setWindowStyle(View decorView) {
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    /** text with the first occurrence of acc styled with the given spans. */
    private static SpannableString accent(String text, String acc, Object... spans) {
        SpannableString s = new SpannableString(text);
        // A null acc, or one not found in text, leaves start at -1, so the text comes back
        // unstyled.
        int start = acc == null ? -1 : text.indexOf(acc);
        if (start >= 0) {
            // For "Win 3 hearts" and acc "3", start is 4 and each span covers 4 to 5.
            for (Object span : spans) s.setSpan(span, start, start + acc.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return s;
    }

    private static String str(@StringRes int resId) {
        // Strings resolve through LocaleManager, not the view's own context.
        return LocaleManager.getInstance().getString(resId);
    }

    public static SpannableString spannableStringAccBold(String text, String acc) {
        return accent(text, acc, new StyleSpan(Typeface.BOLD));
    }

    public static SpannableString spannableStringAccColor(@StringRes int text, @StringRes int acc, String color) {
        // Color.parseColor throws IllegalArgumentException when the colour string is malformed.
        return accent(str(text), str(acc), new ForegroundColorSpan(Color.parseColor(color)));
    }

    public static SpannableString spannableStringAccColorAndBold(String text, String acc, String color) {
        return accent(text, acc, new ForegroundColorSpan(Color.parseColor(color)), new StyleSpan(Typeface.BOLD));
    }

    public static SpannableString spannableStringAccColorAndBold(@StringRes int text, @StringRes int acc, String color) {
        return spannableStringAccColorAndBold(str(text), str(acc), color);
    }
}
