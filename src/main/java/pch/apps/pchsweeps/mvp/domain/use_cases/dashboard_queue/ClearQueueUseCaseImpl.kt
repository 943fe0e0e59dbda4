package pch.apps.pchsweeps.mvp.domain.use_cases.dashboard_queue

import pch.apps.pchsweeps.mvp.domain.services.dashboard_queue.QueueManagerService

/**
 * Holds the queue manager, whose clearQueue the app refresh runs.
 */
class ClearQueueUseCaseImpl constructor(val queueManagerService: QueueManagerService) :
    ClearQueueUseCase
