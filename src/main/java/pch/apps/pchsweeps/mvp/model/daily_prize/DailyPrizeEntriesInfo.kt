/*
 * Pairs a daily prize status with its own entry counts and a date string.
 */
package pch.apps.pchsweeps.mvp.model.daily_prize

class DailyPrizeEntriesInfo(
        val dailyPrizeStatus: DailyPrizeStatus,
        val entriesInfo: EntriesInfo
) {
    class EntriesInfo(
            val currentEntries: Int,
            val nextPlayEntries: Int,
            val date: String
    ) {
        /**
         * This flag starts false and is never set through the constructor.
         */
        var isExpired = false
    }
}
