package pch.apps.pchsweeps.mvp.domain.use_cases.dashboard_queue

import io.reactivex.Maybe
import pch.apps.pchsweeps.utils.pending_execution_queue.QueueEntry

/**
 * Each read of queueHead pops the head of the queue when subscribed.
 */
interface PopQueueHeadUseCase {
    val queueHead: Maybe<QueueEntry>
}
