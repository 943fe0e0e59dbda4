/*
 * Checks whether the rewards level-up entry should be queued for a path name. A non-empty name
 * starts a chain: EMH credentials from the session service go to CheckForRewardsLevelUpCredentials
 * for user details, then CheckForRewardsLevelUpDetails decides on queuing. An empty name, which
 * CheckIfEntryExistInQueueResult gives for an entry already queued, skips the chain.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.dashboard_queue

import android.text.TextUtils
import app.sdk.bridge.SdkCallBridge
import hu.akarnokd.rxjava.interop.RxJavaInterop
import io.reactivex.Single
import io.reactivex.functions.Function
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.dashboard_queue.QueueManagerService
import timber.log.Timber

class CheckForRewardsLevelUpStep(val useCase: EnqueueAllUseCaseImpl) : Function<String, Single<Boolean>> {

    override fun apply(pathName:String): Single<Boolean> {
        Timber.d("checkForRewardsLevelUp realPathName %s",pathName)
        return if(!TextUtils.isEmpty(pathName)){
            // bridges the RxJava 1 credentials stream to RxJava 2
            RxJavaInterop.toV2Observable((useCase.sessionService as SessionServiceImpl)
                    .getCredentials(SessionService.CredentialsType.EMH)
                    .toObservable()
                    .flatMap (CheckForRewardsLevelUpCredentials(this)))
                    .flatMapSingle(CheckForRewardsLevelUpDetails(this,pathName))
                    .firstOrError()
        }else{
            SdkCallBridge.logAndWrap(Timber.tag(QueueManagerService.TAG),
                    "Not Adding Level Up!  to the queue(Already added)", arrayOf<Any>(), false)
        }
    }

}
