/*
 * Unchecked error for a consumed reward; it carries no message or cause.
 */
package pch.apps.pchsweeps.persistence.daily_prize.exception

class RXInvalidDailyPrizeRewardConsumed : RuntimeException(){
}
