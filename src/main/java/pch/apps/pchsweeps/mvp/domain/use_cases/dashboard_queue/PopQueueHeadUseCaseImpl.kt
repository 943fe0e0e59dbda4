/*
 * Delegates queueHead to the queue manager; the getter calls popHeadFromQueue on every read rather
 * than caching one Maybe.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.dashboard_queue

import pch.apps.pchsweeps.mvp.domain.services.dashboard_queue.QueueManagerService

class PopQueueHeadUseCaseImpl(val mQueueManager: QueueManagerService)
	: PopQueueHeadUseCase {
    override val queueHead get() = mQueueManager.popHeadFromQueue()
}
