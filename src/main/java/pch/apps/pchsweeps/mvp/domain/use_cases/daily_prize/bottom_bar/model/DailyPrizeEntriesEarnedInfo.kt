/*
 * Immutable value pairing daily prize entry info with a user name; equality compares both.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.daily_prize.bottom_bar.model

import pch.apps.pchsweeps.mvp.domain.services.daily_prize.DailyPrizeEntryInfo

data class DailyPrizeEntriesEarnedInfo(val entriesInfo: DailyPrizeEntryInfo,
                                       val userName: String)
