/*
 * Turns a level-icon tap into a single NavBarLevelDetails emission. fetchLevelIconClicks reads the
 * cached user type and passes it to OnClickEventFunc. OnClickEventFunc asks for a bar-tap log and
 * then picks a branch. Guests get a ready-made result with no details. Other users go through EMH
 * credentials, a user-details fetch and a level reset before their details are emitted. The
 * injected services are cast to their concrete implementation classes, so those classes must be
 * what gets passed in.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.nav_bar

import java.util.Locale
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission
import pch.apps.pchsweeps.mvp.domain.services.log.CBLUtil
import pch.apps.pchsweeps.mvp.domain.services.log.LogService
import pch.apps.pchsweeps.mvp.domain.services.log.navigation.NavigationLogService
import pch.apps.pchsweeps.mvp.domain.services.log.navigation.NavigationLogServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.rewards.RewardsService
import pch.apps.pchsweeps.mvp.domain.services.rewards.RewardsServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.rewards.UserDetailsImpl
import pch.apps.pchsweeps.mvp.domain.services.user_details.UserDetailsService
import pch.apps.pchsweeps.mvp.domain.services.user_details.UserDetailsServiceImpl
import rx.Observable
import rx.Single
import rx.functions.Func1

class LevelIconClickUseCaseImpl(

        private val sessionService: SessionService,
        private val rewardsService: RewardsService,
        private val userDetailsService: UserDetailsService,
        private val logService: LogService,
        private val navigationLogService: NavigationLogService

) : LevelIconClickUseCase, CBLUtil {

    /**
     * getUserTypeCached yields a Single, so the returned Observable emits at most one item and
     * then completes or errors.
     */
    override fun fetchLevelIconClicks(): Observable<NavBarLevelDetails> =
            sessionService.getUserTypeCached().flatMap(OnClickEventFunc(this)).toObservable()

    class OnClickEventFunc(

            private val useCase: LevelIconClickUseCaseImpl

    ) : Func1<UserTypePermission, Single<NavBarLevelDetails>> {

        // The tap-log call runs as soon as the user type arrives, before either branch is chosen.
        // The location type comes from getBusinessLocationType with strict set to false.
        override fun call(userTypePermission: UserTypePermission): Single<NavBarLevelDetails> {

            /* Start logging tap. */
            ((useCase.navigationLogService) as NavigationLogServiceImpl)
                    .logBarTap(NavigationLogService.NavigationBarOption.LEVENLING,
                               useCase.getBusinessLocationType(userTypePermission, false))

            // Example: GUEST gives NavBarLevelDetails(true, null) at once. Any other type yields
            // NavBarLevelDetails(false, details), and the details are emitted only after
            // resetLevel completes. A failure in the credentials, the fetch or the reset fails the
            // whole Single.
            val levelDetailsSingle = if (userTypePermission == UserTypePermission.GUEST) {

                Single.just(NavBarLevelDetails(true, null))

            } else {

                (useCase.sessionService as SessionServiceImpl).getCredentials(SessionService.CredentialsType.EMH)

                        .flatMap { (useCase.rewardsService as RewardsServiceImpl).fetchUserDetailsImpl(it).toSingle() }

                        .flatMap { details ->

                            (useCase.userDetailsService as UserDetailsServiceImpl).resetLevel((details as UserDetailsImpl).userLevel.getlevelId().toLowerCase(Locale.getDefault()))

                                    .andThen(Single.just(details))
                        }

                        .map { NavBarLevelDetails(false, it) }

            }

            // Nothing has been fetched yet when this returns; the non-guest chain runs only when
            // the caller subscribes.
            return levelDetailsSingle
        }
    }
}
