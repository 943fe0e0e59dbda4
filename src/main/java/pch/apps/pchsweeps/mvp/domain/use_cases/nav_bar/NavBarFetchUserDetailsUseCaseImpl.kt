/*
 * Fetches the signed-in user's details and resets their cached level before emitting them.
 * userDetailsCached chains three steps: the EMH credentials, then CachedCredentialsFunc turning
 * them into a details fetch, then CachedDetailsFunc resetting the level and passing the same
 * details on.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.nav_bar

import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserCredentials
import pch.apps.pchsweeps.mvp.domain.services.rewards.RewardsService
import pch.apps.pchsweeps.mvp.domain.services.rewards.RewardsServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.rewards.UserDetails
import pch.apps.pchsweeps.mvp.domain.services.rewards.UserDetailsImpl
import pch.apps.pchsweeps.mvp.domain.services.user_details.UserDetailsService
import pch.apps.pchsweeps.mvp.domain.services.user_details.UserDetailsServiceImpl
import rx.Observable
import rx.Single
import rx.functions.Func1

class NavBarFetchUserDetailsUseCaseImpl(

        private val mSessionService: SessionService,
        private val mRewardsService: RewardsService,
        private val mUserDetailsService: UserDetailsService

) : NavBarFetchUserDetailsUseCase {

    /**
     * Emits once, or ends with the error from whichever step fails, the reset included. The final
     * map casts the nullable type from CachedDetailsFunc back to UserDetails.
     */
    override fun userDetailsCached(): Observable<UserDetails> =
            mSessionService.getCredentials(SessionService.CredentialsType.EMH)
                    .flatMap(CachedCredentialsFunc(this))
                    .flatMap(CachedDetailsFunc(this))
                    .toObservable().map { it as UserDetails }

    class CachedCredentialsFunc(private val useCase: NavBarFetchUserDetailsUseCaseImpl)
        : Func1<UserCredentials, Single<UserDetails>> {

        override fun call(userCredentials: UserCredentials): Single<UserDetails> {
            return (useCase.mRewardsService as RewardsServiceImpl).fetchUserDetailsImpl(userCredentials).toSingle()
        }
    }

    class CachedDetailsFunc(private val useCase: NavBarFetchUserDetailsUseCaseImpl)
        : Func1<UserDetails, Single<UserDetails?>> {

        override fun call(details: UserDetails): Single<UserDetails?> {
            // Requires a UserDetailsImpl. The level id is lowercased before resetLevel, and
            // andThen emits the details only after the reset completes.
            return (useCase.mUserDetailsService as UserDetailsServiceImpl).resetLevel((details as UserDetailsImpl).userLevel.getlevelId().toLowerCase())
                    .andThen(Single.just(details))
        }
    }
}
