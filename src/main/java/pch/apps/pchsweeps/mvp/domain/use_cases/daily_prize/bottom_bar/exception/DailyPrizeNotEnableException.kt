/*
 * Unchecked exception carrying no message, cause or fields of its own.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.daily_prize.bottom_bar.exception

class DailyPrizeNotEnableException : RuntimeException()
