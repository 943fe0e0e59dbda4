package pch.apps.pchsweeps.mvp.domain.use_cases.auth

import io.reactivex.Completable

/**
 * Signs the user out and clears what the app keeps for them.
 */
interface SignOutUseCase {
    fun signOut(withSignOutLog: Boolean): Completable
}
