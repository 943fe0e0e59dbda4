package pch.apps.pchsweeps.mvp.domain.use_cases.daily_prize

/**
 * This interface declares no members, so the implementation's overrides come from CBLUtil.
 */
interface TrackDailyPrizeDoublerShownUseCase {
}
