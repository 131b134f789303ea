package com.soldelor.ichampclient.util2

import java.text.SimpleDateFormat
import java.time.Instant
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Dates of the server's unix times (seconds), shown in Korea time as the server counts days.
 */
object DateUtil {

    /**
     * Day boundaries follow Seoul (UTC+9): 20:00 UTC already falls on the next day here.
     */
    private val SEOUL: ZoneId = ZoneId.of("Asia/Seoul")

    private fun format(pattern: String, unix: Long): String =
        SimpleDateFormat(pattern, Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone(SEOUL) }
            .format(Date(unix * 1000))

    @JvmStatic
    fun formatDate1(unix: Long): String = format("yyyy.MM.dd", unix)

    @JvmStatic
    fun formatDate4(unix: Long): String = format("MM.dd", unix)

    @JvmStatic
    fun formatDateTime1(unix: Long): String = format("yyyy.MM.dd HH:mm", unix)

    @JvmStatic
    fun formatDateTime4(unix: Long): String = format("MM.dd HH:mm", unix)

    @JvmStatic
    fun formatDateTime1Period(start: Long, end: Long): String = "${formatDateTime1(start)} ~ ${formatDateTime1(end)}"

    /** A server day ("yyyy-MM-dd" or "yyyyMMdd") as "M.d". */
    @JvmStatic
    fun convertFormat(date: String): String {
        // Keeps the digits only, then drops leading zeros: month 03 and day 05 give "3.5". Fewer
        // than 8 digits makes substring throw.
        val d = date.filter(Char::isDigit)
        return "${d.substring(4, 6).toInt()}.${d.substring(6, 8).toInt()}"
    }

    /** Days from the day of from to the day of to, both counted (the same day gives 1). */
    @JvmStatic
    fun countDaysBetweenTwoCalendar(from: Long, to: Long): Int =
        ChronoUnit.DAYS.between(Instant.ofEpochSecond(from).atZone(SEOUL).toLocalDate(),
            Instant.ofEpochSecond(to).atZone(SEOUL).toLocalDate()).toInt() + 1

    @JvmStatic
    fun countDaysBetweenTwoCalendar(from: Calendar, to: Calendar): Int =
        countDaysBetweenTwoCalendar(from.timeInMillis / 1000, to.timeInMillis / 1000)

    @JvmStatic
    fun isExpired(unix: Long): Boolean = unix * 1000 < System.currentTimeMillis()
}
