/*
 * Decides whether a welcome-tokens drop-down should be queued for a path, returning a Single of
 * whether it was. For a non-empty path it loads EMH credentials, reads the user's reward details
 * and fetches welcome tokens. It pairs that result with the app-load settings through
 * WelcomeTokensZipper, which writes the pop-up timeout onto it. The RxJava 1 chain is then bridged
 * to RxJava 2, and the drop-down is enqueued only when tokens were awarded.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.dashboard_queue

import hu.akarnokd.rxjava.interop.RxJavaInterop

import io.reactivex.Single
import io.reactivex.functions.Function

import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserCredentials
import pch.apps.pchsweeps.mvp.domain.services.dashboard_queue.QueueManagerService
import pch.apps.pchsweeps.mvp.domain.services.rewards.RewardsServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.rewards.WelcomeTokensResult
import pch.apps.pchsweeps.mvp.model.rewards.UserDetails
import pch.apps.pchsweeps.ui.drop_down.WelcomeTokensDropDownFragment

import rx.Observable

import timber.log.Timber

class CheckForPchRewardsWelcomeTokens(private val useCase: EnqueueAllUseCaseImpl) : Function<String, Single<Boolean>> {
    override fun apply(realPathName: String): Single<Boolean> {
        Timber.d("checkForPCHRewardsWelcomeTokens realPathName %s", realPathName)

        return when {
            realPathName.isNotEmpty() -> with(useCase) {
                // The chain is built in RxJava 1; the rewards DAO yields an RxJava 2 Single, so it
                // is bridged back with toV1Single before fetching tokens.
                val welcomeObs: Observable<WelcomeTokensResult> = sessionService.getCredentials(SessionService.CredentialsType.EMH).toObservable()
                        .flatMap { user: UserCredentials ->
                            val rewardsServiceImpl = rewardsService as RewardsServiceImpl
                            // zip emits only once both sources have produced a value and pairs
                            // them in order; if either completes empty, nothing is emitted and
                            // firstOrError below fails.
                            Observable.zip(
                                    RxJavaInterop.toV1Single(rewardsServiceImpl.rewardsDao.getUserDetails(user)).toObservable()
                                            .flatMap { rewardData: UserDetails -> rewardsServiceImpl.fetchWelcomeTokens(user, rewardData) as Observable<WelcomeTokensResult> },
                                    mAppDataService.loadAppLoadManager(false, false),
                                    WelcomeTokensZipper
                            )
                        }

                RxJavaInterop.toV2Observable(welcomeObs).flatMapSingle { result: WelcomeTokensResult ->
                   if (result.tokensAwarded > 0) {
                       Timber.tag(QueueManagerService.TAG).d("WelcomeTokens added to queue!!")
                       // Tokens are widened to Long for the arguments; for example, 50 awarded
                       // with no configured auto-close time queues a drop-down carrying 50L and a
                       // timeout of 0.
                       useCase.addToQueue(realPathName, WelcomeTokensDropDownFragment.createArguments(result.tokensAwarded.toLong(), result.levelColor, result.timeOut, realPathName))
                   } else {
                        Timber.tag(QueueManagerService.TAG).d("WelcomeTokens NOT added to queue!!")
                       Single.just(false)
                   }
                }.firstOrError()

            }
            else -> {
                Timber.tag(QueueManagerService.TAG).d("Not Adding WelcomeTokens to the queue(Already added)")
                Single.just(false)
            }
        }
    }
}
