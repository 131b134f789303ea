package com.soldelor.ichampclient.util;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Number and date texts of the chart, vote and fund screens.
 */
public class FormatUtil {

    /** 1234567 -> "1,234,567". */
    public static String setDecimalFormat(long value) {
        // DecimalFormat built from a pattern takes the device locale's symbols, so the grouping
        // mark can be other than a comma.
        return new DecimalFormat("#,##0").format(value);
    }

    public static String setHeartChamsimFormat(long value) {
        return setDecimalFormat(value);
    }

    public static String setNumberFormat2(Number value) {
        return new DecimalFormat("#,##0").format(value);
    }

    /** A length in milliseconds as "m:ss", or "h:mm:ss" from an hour on. */
    public static String convertTime(int millis) {
        // Integer division drops leftover milliseconds: 61999 gives "1:01", 3723000 gives
        // "1:02:03".
        int s = millis / 1000;
        return s >= 3600 ? String.format(Locale.US, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
                : String.format(Locale.US, "%d:%02d", s / 60, s % 60);
    }

    /** Text the server sends URL-encoded, decoded; text that isn't stays as it is. */
    public static String normalizeURLString(String s) {
        if (s == null) return "";
        try {
            // A malformed "%" sequence throws IllegalArgumentException, caught below; a "+"
            // decodes to a space.
            return URLDecoder.decode(s, StandardCharsets.UTF_8.name());
        } catch (Exception e) {
            return s;
        }
    }

    static String format(String pattern, Date date) {
        // A new SimpleDateFormat per call because the class is not thread-safe; MMM month names
        // follow the device language.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static String setDateFormatYMD(Date date) {
        return format("yyyy.MM.dd", date);
    }

    public static String setDateFormatYMDHM(Date date) {
        return format("yyyy.MM.dd HH:mm", date);
    }

    public static String setDateFormatHM(Date date) {
        return format("HH:mm", date);
    }

    public static String setDateFormatDashMDHM(Date date) {
        return format("MM-dd HH:mm", date);
    }

    public static String setDateFormarYYYY(Date date) {
        return format("yyyy", date);
    }

    public static String setDateFormarMMMdd(Date date) {
        return format("MMM dd", date);
    }

    public static String setDateFormarYYYYM(Date date) {
        return format("yyyy.M", date);
    }

    public static String setDateFormatM(Date date) {
        return format("M", date);
    }

    /** A chart month ("yyyyMM" or "yyyy-MM") as "yyyy.MM". */
    public static String setDateFormatYM(String month) {
        // Both input forms reduce to six digits; fewer than six digits throws
        // StringIndexOutOfBoundsException.
        String d = month.replaceAll("\\D", "");
        return d.substring(0, 4) + "." + d.substring(4, 6);
    }

    /** A chart month ("yyyyMM" or "yyyy-MM") as the month number. */
    public static String setDateFormatM(String month) {
        // parseInt drops the leading zero: "05" gives "5".
        return String.valueOf(Integer.parseInt(month.replaceAll("\\D", "").substring(4, 6)));
    }
}
