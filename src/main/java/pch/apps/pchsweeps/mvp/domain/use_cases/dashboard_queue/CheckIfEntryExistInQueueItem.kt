package pch.apps.pchsweeps.mvp.domain.use_cases.dashboard_queue

import io.reactivex.functions.Function
import pch.apps.pchsweeps.mvp.domain.services.dashboard_queue.QueueManagerServiceImpl

/**
 * Asks the queue manager whether the path is queued and turns the answer into a path.
 */
class CheckIfEntryExistInQueueItem(val outer: CheckIfEntryExistInQueueStep) : Function<String, Any> {

    override fun apply(realPathName:String): Any? {
        // The cast throws if the queue manager is not a QueueManagerServiceImpl.
        return (outer.useCase.getQueueManager() as QueueManagerServiceImpl).isInQueue(realPathName)
                .c(CheckIfEntryExistInQueueResult(realPathName))
    }
}
