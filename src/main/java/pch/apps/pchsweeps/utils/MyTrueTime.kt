package pch.apps.pchsweeps.utils

import java.util.Calendar
import java.util.Date

/**
 * The corrected time: NTP time once synced, the device clock in UTC until then.
 */
interface MyTrueTime {
    fun now(): Date
    fun getCalendar(): Calendar
    fun getMillisUntilMidnight(openMaxHour: Int): Long
}
