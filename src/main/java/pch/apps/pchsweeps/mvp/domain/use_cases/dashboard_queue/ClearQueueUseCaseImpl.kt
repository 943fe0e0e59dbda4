package pch.apps.pchsweeps.mvp.domain.use_cases.dashboard_queue

import pch.apps.pchsweeps.mvp.domain.services.dashboard_queue.QueueManagerService

/**
 * Holds the queue manager but declares no behaviour of its own.
 */
class ClearQueueUseCaseImpl constructor(val mQueueManager: QueueManagerService) :
    ClearQueueUseCase
