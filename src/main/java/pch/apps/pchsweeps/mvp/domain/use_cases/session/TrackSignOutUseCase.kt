/*
 * Contract for logging a sign-out as an RxJava 1 Completable.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.session

interface TrackSignOutUseCase {
    fun signOut(): rx.Completable
}
