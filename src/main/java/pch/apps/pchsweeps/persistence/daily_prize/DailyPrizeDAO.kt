package pch.apps.pchsweeps.persistence.daily_prize

/**
 * Declares no members, so it adds no behaviour by itself.
 */
interface DailyPrizeDAO
