package com.soldelor.ichampclient.util;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;

import com.soldelor.ichampclient.R;
import com.soldelor.ichampclient.dao.shop.ShopProduct;

/**
 * Colour and text-style helpers of the older screens; the dp, snackbar and accent helpers are
 * WidgetUtil's.
 */
public class ColorUtils {

    public static int convertDpToPixel(float dp) {
        return WidgetUtil.convertDpToPixel(dp);
    }

    public static void showSnackbar(View view, String msg) {
        WidgetUtil.showSnackbar(view, msg);
    }

    public static void showSnackbar(View view, @StringRes int msgResId) {
        WidgetUtil.showSnackbar(view, msgResId);
    }

    public static SpannableString spannableStringAccColor(@StringRes int text, @StringRes int acc, String color) {
        return WidgetUtil.spannableStringAccColor(text, acc, color);
    }

    /** color with its alpha set to opacity (0..1). */
    public static int colorOpacity(float opacity, int color) {
        // Example: opacity 0.5 gives alpha round(127.5) = 128. Keep opacity within 0..1 so the
        // alpha stays within 0..255.
        return Color.argb(Math.round(opacity * 255), Color.red(color), Color.green(color), Color.blue(color));
    }

    /** Hides a text view that has no text. */
    public static void checkTextViewEmpty(TextView tv) {
        tv.setVisibility(TextUtils.isEmpty(tv.getText()) ? View.GONE : View.VISIBLE);
    }

    public static void setTextViewSingleLineMode(TextView tv) {
        tv.setSingleLine(true);
        tv.setEllipsize(TextUtils.TruncateAt.END);
    }

    /** Dialog buttons keep the case of their labels. */
    public static void setAlertDialogButtonLowercase(AlertDialog dialog) {
        // The buttons exist only after the dialog is shown, so call this after show(); a missing
        // button is skipped.
        for (int which : new int[]{AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL}) {
            Button b = dialog.getButton(which);
            if (b != null) b.setAllCaps(false);
        }
    }

    /** Light status bar (dark icons) when light is set, else white icons. */
    public static void setStatusBarLightUi(Activity act, boolean light) {
        // Does nothing without an activity.
        if (act != null) WindowCompat.getInsetsController(act.getWindow(), act.getWindow().getDecorView())
                .setAppearanceLightStatusBars(light);
    }

    /**
     * A price made of a reward in its unit, shown with the unit's icon at iconDp size, and a won
     * price, joined with "+" when both are set.
     */
    public static void setComplexPrice(TextView tv, ShopProduct.PriceUnitType unit, int reward, int price, int iconDp) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        if (reward > 0 && unit != null) {
            // Indexed by the unit's ordinal, so this array must follow the order of
            // PriceUnitType's constants. A constant past the fourth throws here.
            int[] icons = {R.drawable.ic_heart, R.drawable.heart_ruby_20, R.drawable.icon_champsim_16, R.drawable.star_16};
            Drawable d = ContextCompat.getDrawable(tv.getContext(), icons[unit.ordinal()]);
            int size = WidgetUtil.convertDpToPixel(iconDp);
            // ImageSpan draws within the drawable's bounds, which are empty by default, so without
            // this the icon would not show.
            d.setBounds(0, 0, size, size);
            // The span replaces the single space it covers; the second space sits between the icon
            // and the number.
            sb.append(" ", new ImageSpan(d), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE).append(" ")
                    .append(FormatUtil.setDecimalFormat(reward));
        }
        // For example, reward 100 and price 3000 show the icon, 100, " + " and the won price. With
        // neither above 0, the text is cleared.
        if (price > 0) sb.append(sb.length() > 0 ? " + " : "").append(NumberFormatUtil.setWonDecimalFormat(price));
        tv.setText(sb);
    }
}
