package pch.apps.pchsweeps.mvp.domain.use_cases.dashboard_queue

import android.text.TextUtils
import com.robinhood.ticker.TickerUtils
import io.reactivex.functions.Function
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.dashboard_queue.QueueManagerService
import shared.util.log.rx.RxLog
import timber.log.Timber

/**
 * Queue step for the rewards level-up entry; it expects the path from
 * CheckIfEntryExistInQueueResult, where an empty path means the entry is already queued.
 */
class CheckForRewardsLevelUpStep(val useCase: EnqueueAllUseCaseImpl) : Function<String, Any> {

    override fun apply(pathName:String): Any? {
        Timber.d.a("checkForRewardsLevelUp realPathName %s",pathName)
        // TextUtils.isEmpty treats an empty path as "already queued", so no credentials or user
        // details are fetched for it.
        return if(!TextUtils.isEmpty(pathName)){
            // bridges the RxJava 1 credentials stream to RxJava 2
            TickerUtils.a((useCase.mSessionService as SessionServiceImpl)
                    .getCredentials(SessionService.CredentialsType.EMH)
                    .c()
                    .c (CheckForRewardsLevelUpCredentials(this)))
                    .c(CheckForRewardsLevelUpDetails(this,pathName))
                    .e()
        }else{
            // This branch only logs for an already queued entry; nothing is added to the queue.
            RxLog.logAndJust(Timber.tag(QueueManagerService.TAG),
                    "Not Adding Level Up!  to the queue(Already added)", arrayOf<Any>(), false)
        }
    }

}
