/*
 * Makes the last decision of the level-up check: details that report a rewards spin queue
 * pathName, and anything else yields false without queuing.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.dashboard_queue

import android.os.Bundle
import io.reactivex.Single
import io.reactivex.functions.Function
import pch.apps.pchsweeps.mvp.domain.services.dashboard_queue.QueueManagerService
import pch.apps.pchsweeps.mvp.domain.services.rewards.UserDetails
import pch.apps.pchsweeps.mvp.domain.services.rewards.UserDetailsImpl
import timber.log.Timber

class CheckForRewardsLevelUpDetails(val outer: CheckForRewardsLevelUpStep,
                                    val pathName:String) : Function<UserDetails, Single<Boolean>> {

    /**
     * The cast throws ClassCastException for a UserDetails that is not UserDetailsImpl.
     */
    override fun apply(details: UserDetails): Single<Boolean> {
        return if((details as UserDetailsImpl).hasRewardsSpin){
            val bundle = Bundle()
            // The bundle carries the path under BUNDLE_EXTRA_FROM_QUEUE, and whatever addToQueue
            // returns becomes the result.
            bundle.putString("BUNDLE_EXTRA_FROM_QUEUE", pathName)
            outer.useCase.addToQueue(pathName, bundle)
        }else{
            Timber.tag(QueueManagerService.TAG).d("Level Up! NOT added to queue!!")
            Single.just(false)
        }
    }
}
