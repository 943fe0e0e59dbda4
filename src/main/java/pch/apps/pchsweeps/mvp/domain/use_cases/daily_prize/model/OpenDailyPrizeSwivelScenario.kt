/*
 * Lists the ways the daily prize swivel can be opened.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.daily_prize.model

enum class OpenDailyPrizeSwivelScenario { MANUALLY, AUTOMATIC, AUTOMATIC_SPECIAL, PROMO_LINK }
