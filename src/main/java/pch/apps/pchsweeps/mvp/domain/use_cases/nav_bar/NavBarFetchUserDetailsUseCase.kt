package pch.apps.pchsweeps.mvp.domain.use_cases.nav_bar

import pch.apps.pchsweeps.mvp.domain.services.rewards.UserDetails
import rx.Observable

/**
 * Emits the user's details, after their cached level is reset.
 */
interface NavBarFetchUserDetailsUseCase {
    fun userDetailsCached(): Observable<UserDetails>
}
