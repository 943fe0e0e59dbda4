/*
 * Defines the daily prize open methods, each with the label that gets logged.
 */
package pch.apps.pchsweeps.mvp.domain.services.log.daily_prize

interface DailyPrizeLogService {

    enum class OpenMethod(val label: String) {
        MANUAL(  "Manual"),
        PUSH(    "Push"),
        AUTOMATIC("Automatic")
    }
}
