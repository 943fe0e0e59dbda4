/*
 * Asks the queue manager whether a path is already queued and maps the answer through
 * CheckIfEntryExistInQueueResult, so the Single emits either the path or an empty string.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.dashboard_queue

import io.reactivex.Single
import io.reactivex.functions.Function
import pch.apps.pchsweeps.mvp.domain.services.dashboard_queue.QueueManagerServiceImpl

class CheckIfEntryExistInQueueItem(val useCase: EnqueueAllUseCaseImpl) : Function<String, Single<String>> {

    override fun apply(realPathName:String): Single<String> {
        return (useCase.getQueueManager() as QueueManagerServiceImpl).isInQueue(realPathName)
                .map(CheckIfEntryExistInQueueResult(realPathName))
    }
}
