/*
 * Holds fixed time constants for a daily schedule in New York time, along with polling, retry and
 * timeout durations and an NTP host. The @JvmField values are readable directly from Java, and the
 * getter methods return the same values. Several getters return literals instead of reading their
 * fields. Editing a field therefore leaves those getters unchanged.
 */
package pch.apps.pchsweeps.utils.cons

import java.util.TimeZone

object TimeCons {
    @JvmField
    val morningStartHour: Int = 0
    @JvmField
    val morningStartMinute: Int = 0
    @JvmField
    val eveningStartHour: Int = 0
    @JvmField
    val eveningStartMinute: Int = 0
    @JvmField
    val nightStartHour: Int = 0
    @JvmField
    val nightStartMinute: Int = 0
    @JvmField
    val windowOpenHour: Int = 0
    @JvmField
    val windowOpenMinute: Int = 0
    /**
     * TimeZone.getTimeZone never returns null and falls back to GMT for an unknown ID, so this
     * value is non-null despite its nullable type.
     */
    @JvmField
    val timeZone: TimeZone? = TimeZone.getTimeZone("America/New_York")
    @JvmField
    val graceHours: Int = 2
    @JvmField
    val graceMinutes: Int = 2
    /**
     * The labels and ntpServer are var, so they can be reassigned at runtime, and their getters
     * return the current value.
     */
    @JvmField
    var cutoffLabel: String = "6pm ET"
    @JvmField
    var earlyCutoffLabel: String = "5pm ET"
    /**
     * 16 and 59 together mean 16:59 ET, one minute before 5pm.
     */
    @JvmField
    val lateStartHour: Int = 16
    @JvmField
    val lateStartMinute: Int = 59
    @JvmField
    val midStartHour: Int = 17
    @JvmField
    val midStartMinute: Int = 17
    @JvmField
    val midEndMinute: Int = 59
    @JvmField
    val cutoffHour: Int = 18
    @JvmField
    val openHour: Int = 23
    @JvmField
    val openMinute: Int = 59
    /**
     * 2500 ms is 2.5 seconds between polls.
     */
    @JvmField
    val pollIntervalMsLong: Long = 2500
    @JvmField
    val retryDelayMs: Long = 1000
    @JvmField
    val maxHour: Int = 24
    @JvmField
    val dayStartHour: Int = 17
    @JvmField
    val dayEndHour: Int = 23
    @JvmField
    val timeoutMs: Int = 15000
    @JvmField
    val bufferSize: Int = 500
    @JvmField
    var ntpServer: String = "time.google.com"

    fun getTimeZone(): TimeZone? {
        return timeZone
    }

    fun getEveningStartHour(): Int {
        return eveningStartHour
    }

    fun getEveningStartMinute(): Int {
        return eveningStartMinute
    }

    fun getEarlyCutoffLabel(): String? {
        return earlyCutoffLabel
    }

    fun getCutoffLabel(): String? {
        return cutoffLabel
    }

    fun getWindowOpenMinute(): Int {
        return windowOpenMinute
    }

    fun getNightStartHour(): Int {
        return nightStartHour
    }

    fun getNightStartMinute(): Int {
        return nightStartMinute
    }

    fun getWindowOpenHour(): Int {
        return windowOpenHour
    }

    fun getNtpServer(): String? {
        return ntpServer
    }

    fun getMorningStartHour(): Int {
        return morningStartHour
    }

    /**
     * Returns the literal 2 and does not read graceHours, so changing that field does not change
     * this result. The same holds for the other literal getters below.
     */
    fun getGraceHours(): Int {
        return 2
    }

    fun getGraceMinutes(): Int {
        return 2
    }

    fun getCutoffHour(): Int {
        return 18
    }

    /**
     * Gives 23:59 together with getCloseMinute; these match openHour and openMinute by value only,
     * not by reference.
     */
    fun getCloseHour(): Int {
        return 23
    }

    fun getCloseMinute(): Int {
        return 59
    }

    fun getLateStartHour(): Int {
        return 16
    }

    fun getLateStartMinute(): Int {
        return 59
    }

    fun getMidStartHour(): Int {
        return 17
    }

    fun getMidStartMinute(): Int {
        return 17
    }

    /**
     * No midEndHour field exists, so the mid window runs from 17:17 to 17:59 through this literal
     * and midEndMinute.
     */
    fun getMidEndHour(): Int {
        return 17
    }

    fun getMidEndMinute(): Int {
        return 59
    }

    fun getPollIntervalMs(): Long {
        return pollIntervalMsLong
    }

    fun getRetryDelayMs(): Long {
        return retryDelayMs
    }

    fun getOpenHour(): Int {
        return 23
    }

    /**
     * This getter is computed on each access and always gives 24, the same value as maxHour
     * without reading it.
     */
    val openMaxHour: Int
        get() = 24

    /**
     * 15000 ms is a 15-second timeout.
     */
    fun getTimeoutMs(): Int {
        return timeoutMs
    }

    fun getBufferSize(): Int {
        return bufferSize
    }

    fun getMorningStartMinute(): Int {
        return morningStartMinute
    }
}
