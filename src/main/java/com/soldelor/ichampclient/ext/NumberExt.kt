package com.soldelor.ichampclient.ext

import android.content.res.Resources
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.util.Date
import java.util.Locale

/** The number with thousands separators: 1234567 -> "1,234,567". */
fun Number.toCommaText(): String = DecimalFormat("#,##0").format(this)

/** A numeric text with thousands separators; other text stays as it is. */
fun String.toCommaText(): String = toLongOrNull()?.toCommaText() ?: this

/**
 * The same as toCommaText.
 */
fun Number.exToCommaText(): String = toCommaText()

/** With thousands separators and one decimal: 1234.56 -> "1,234.6". */
fun Number.exToCommaText1(): String = DecimalFormat("#,##0.0").format(this)

/**
 * dp to px with the system density, rounded: 2.5f at density 3 gives 8 (from 7.5).
 */
fun Float.exDpToPx(): Int = Math.round(this * Resources.getSystem().displayMetrics.density)

/**
 * True when this time in milliseconds is already past.
 */
fun Long.exIsExpiredMilli(): Boolean = this < System.currentTimeMillis()

/**
 * A server time in milliseconds: ISO-8601 with an offset, or without one ("yyyy-MM-dd HH:mm:ss"
 * or with a "T") in Korea time.
 */
fun String.exIdolTimeToMilli(): Long = runCatching { OffsetDateTime.parse(this).toInstant() }
    .getOrElse { LocalDateTime.parse(replace(' ', 'T')).atZone(ZoneId.of("Asia/Seoul")).toInstant() }.toEpochMilli()

/** "yyyy.MM.dd HH:mm" of a time in milliseconds. */
fun Long.exMilliToDateComma02(): String = SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault()).format(Date(this))
