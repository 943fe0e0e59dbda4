/*
 * Turns the credentials emitted in the level-up chain of CheckForRewardsLevelUpStep into a
 * user-details stream by asking the outer step's rewards service for them.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.dashboard_queue

import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserCredentials
import pch.apps.pchsweeps.mvp.domain.services.rewards.RewardsServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.rewards.UserDetails
import rx.Observable
import rx.functions.Func1

class CheckForRewardsLevelUpCredentials(val outer: CheckForRewardsLevelUpStep) : Func1<UserCredentials, Observable<UserDetails>> {

    override fun call(credentials: UserCredentials?): Observable<UserDetails> {
        // Null credentials fail here with NullPointerException, and the cast fails for any other
        // rewards service type.
        return (outer.useCase.rewardsService as RewardsServiceImpl).fetchUserDetails(credentials!!,false)
    }
}
