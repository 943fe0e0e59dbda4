package pch.apps.pchsweeps.mvp.domain.use_cases.user

/**
 * Determines when a user has opened the app for the first time.
 */
interface LogUserOpensAppFirstTimeUseCase {
    fun logFirstTimeOpen(): rx.Completable
}
