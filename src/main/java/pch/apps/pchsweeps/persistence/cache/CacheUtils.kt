package pch.apps.pchsweeps.persistence.cache

import pch.apps.pchsweeps.utils.cons.TimeCons

import timber.log.Timber

import java.util.Calendar

/**
 * A utility class for other common cache operations.
 *
 */
internal object CacheUtils {

    /**
     * Defines the type of validation a cache currently supports.  [VALID]
     * and [INVALID] describe the state of validation being enforced while
     * [DISABLED] means that the caching has been disabled entirely and [IGNORE]
     * is used to indicate that the data being checked for validation is expected to be ignored.
     */
    enum class CacheValidationType {
        /** Cache is properly configured and being enforced.  */
        VALID,
        /** Cache entry was cleared and should not be trusted when hit.  */
        INVALID,
        /** Caching has been disabled entirely.  */
        DISABLED,
        /** Cache should be ignored and new operation take place.  */
        IGNORE
    }

    /**
     * Determines whether a date is within a tolerance of a window length.
     *
     * @param targetDate is the date being analyzed
     * @return true if the date is within a tolerance of the current calendar time, false if it is not
     */
    fun isWithinTolerance(targetDate: Long): Boolean {

        // Reading targetDate in TimeCons.timeZone keeps its logged hour and minute consistent with
        // the current-time calendar.
        val targetCal = Calendar.getInstance(TimeCons.timeZone)
        targetCal.timeInMillis = targetDate

        // Sampled once, so every comparison below uses the same moment; both window edges count as
        // inside.
        val curCal = Calendar.getInstance(TimeCons.timeZone)
        Timber.d("Current Calendar time: " + curCal.get(Calendar.HOUR) + " hr, " + curCal.get(Calendar.MINUTE))

        // Cloned so shifting this bound never alters targetCal, which the upper bound is also
        // cloned from.
        val startCal = targetCal.clone() as Calendar
        // With graceMinutes of 10, a target of 12:00 opens the window at 11:50.
        startCal.add(Calendar.MINUTE, -TimeCons.graceMinutes)
        Timber.d("Lower Calendar time: " + startCal.get(Calendar.HOUR) + " hr, " + startCal.get(Calendar.MINUTE))

        val endCal = targetCal.clone() as Calendar
        endCal.add(Calendar.MINUTE, TimeCons.graceHours)
        Timber.d("Higher Calendar time: " + endCal.get(Calendar.HOUR) + " hr, " + endCal.get(Calendar.MINUTE))

        // Compare current time with dates
        // They must be in between lower and upper bounds
        return !curCal.before(startCal) && !curCal.after(endCal)

    }
}
