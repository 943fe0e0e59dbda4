/*
 * Declares the rewards data calls as RxJava types. Each query returns a Single that emits one
 * value or an error. The two persist calls return a Completable that signals only completion or an
 * error.
 */
package pch.apps.pchsweeps.persistence.rewards

import io.reactivex.Completable
import io.reactivex.Single
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserCredentials
import pch.apps.pchsweeps.mvp.model.rewards.Reward
import pch.apps.pchsweeps.mvp.model.rewards.UserDetails
import pch.apps.pchsweeps.mvp.model.rewards.WelcomeRewards

/**
 * The rewards calls of the mid-tier server: user level and details, the featured reward and the
 * welcome tokens, each with its cache.
 */
interface RewardsDAO {
    /**
     * Takes the caller's credentials, as do the user-details calls, submitWelcomeTokens and
     * persistCurrentUserLevel; the featured-reward and welcome-hash calls take none.
     */
    fun getCurrentUserLevel(userCredentials: UserCredentials): Single<String>

    fun getRewardFeatured(): Single<Reward>

    fun getWelcomeRewardsHash(): Single<String>

    fun isRewardFeaturedCached(): Single<Boolean>

    fun submitWelcomeTokens(userCredentials: UserCredentials): Single<WelcomeRewards>

    fun fetchUserDetails(userCredentials: UserCredentials): Single<UserDetails>

    fun getUserDetails(userCredentials: UserCredentials): Single<UserDetails>

    fun isUserDetailsCached(userCredentials: UserCredentials): Single<Boolean>

    fun fetchRewardFeatured(): Single<Reward>

    /**
     * A Completable carries no value, so callers learn only whether the write finished or failed.
     */
    fun persistCurrentUserLevel(userCredentials: UserCredentials, level: String): Completable

    fun persistWelcomeRewardsHash(hash: String): Completable
}
