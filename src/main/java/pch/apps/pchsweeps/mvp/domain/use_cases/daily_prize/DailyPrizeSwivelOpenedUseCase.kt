package pch.apps.pchsweeps.mvp.domain.use_cases.daily_prize

/**
 * Declares no members, so it only serves as a type for binding.
 */
interface DailyPrizeSwivelOpenedUseCase
