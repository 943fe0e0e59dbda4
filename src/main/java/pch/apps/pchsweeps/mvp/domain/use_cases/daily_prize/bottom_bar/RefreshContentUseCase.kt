package pch.apps.pchsweeps.mvp.domain.use_cases.daily_prize.bottom_bar

/**
 * Has no members. RefreshContentUseCaseImpl holds the services its functions use.
 */
interface RefreshContentUseCase
