/*
 * Parses and formats dates with a US-locale SimpleDateFormat, and builds Calendars for a chosen
 * clock time on today's date in TimeCons.timeZone. Every call makes its own formatter or Calendar,
 * so no state is shared between calls.
 */
package pch.apps.pchsweeps.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import pch.apps.pchsweeps.utils.cons.TimeCons

import timber.log.Timber

object TimeUtils {

    fun parseDate(dateS: String): Date? {
        var date: Date? = null
        try {
            val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)
            formatter.timeZone = TimeZone.getDefault()
            // Returns null when parsing fails; the trailing Z expects a numeric offset such as
            // -0500.
            date = formatter.parse(dateS)
        } catch (e: ParseException) {
            Timber.e("There was an error while parsing the date!")
        }

        return date
    }

    fun formatDate(date: Date, format: String): String {
        return SimpleDateFormat(format, Locale.US).format(date)
    }

    /**
     * Only year through minute are set, so seconds and milliseconds keep their values from the
     * moment of the call.
     */
    fun todayAt(hour: Int, minute: Int): Calendar {
        val todayAt = Calendar.getInstance(TimeCons.timeZone)

        // Keep today's date, set the given hour and minute.
        todayAt.set(todayAt.get(Calendar.YEAR), todayAt.get(Calendar.MONTH),
                todayAt.get(Calendar.DAY_OF_MONTH), hour, minute)

        return todayAt
    }

    fun todayAtWithSeconds(hour: Int, minute: Int, second: Int): Calendar {
        val todayAt = Calendar.getInstance(TimeCons.timeZone)

        // Keep today's date, set the given time and clear the milliseconds.
        todayAt.set(todayAt.get(Calendar.YEAR), todayAt.get(Calendar.MONTH),
                todayAt.get(Calendar.DAY_OF_MONTH), hour, minute, second)
        todayAt.set(Calendar.MILLISECOND, 0)

        return todayAt
    }
}
