package pch.apps.pchsweeps.mvp.domain.use_cases.dashboard_queue

import pch.apps.pchsweeps.mvp.domain.services.dashboard_queue.QueueManagerService

/**
 * Only stores the queue manager and adds no behaviour of its own.
 */
class PopQueueHeadUseCaseImpl(val mQueueManager: QueueManagerService)
	: PopQueueHeadUseCase
