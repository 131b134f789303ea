package com.soldelor.ichampclient.util;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Number, price and date texts of the shop and fund screens.
 */
public class NumberFormatUtil {

    public static String setDecimalFormat(long value) {
        return FormatUtil.setDecimalFormat(value);
    }

    public static String makeNumberComma(long value) {
        return FormatUtil.setDecimalFormat(value);
    }

    /** A price in won: 1000 -> "₩1,000". */
    public static String setWonDecimalFormat(long price) {
        // Won has no fraction digits, so no decimals are shown.
        return NumberFormat.getCurrencyInstance(Locale.KOREA).format(price);
    }

    public static String normalizeURLString(String s) {
        return FormatUtil.normalizeURLString(s);
    }

    public static boolean containsHtmltags(String s) {
        // (?s) lets a tag span lines; only "<" followed by a letter or "/" counts, so "a < b" does
        // not match.
        return s != null && s.matches("(?s).*<[a-zA-Z/][^>]*>.*");
    }

    /** "MM-dd HH:mm", in Korea time when inKorea is set. */
    public static String setDateFormatDashMDHM(Date date, boolean inKorea) {
        SimpleDateFormat f = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
        // Without inKorea, the device's time zone is used.
        if (inKorea) f.setTimeZone(TimeZone.getTimeZone("Asia/Seoul"));
        return f.format(date);
    }

    /** The last day something can be used: "~ yyyy.MM.dd". */
    public static String setDateFormatAvailablePeriod(Date date) {
        return "~ " + FormatUtil.setDateFormatYMD(date);
    }

    /** A "yyyyMMdd" date; null when the text isn't one. */
    public static Date convertDateFromYYYYMMddString(String s) {
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd", Locale.US);
        // Non-lenient rejects month 13 or day 32 instead of rolling them over; a null text throws
        // NullPointerException.
        f.setLenient(false);
        try {
            return f.parse(s);
        } catch (ParseException e) {
            return null;
        }
    }
}
