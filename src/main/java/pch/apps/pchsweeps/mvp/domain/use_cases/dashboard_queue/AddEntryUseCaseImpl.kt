package pch.apps.pchsweeps.mvp.domain.use_cases.dashboard_queue

import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService
import pch.apps.pchsweeps.mvp.domain.services.dashboard_queue.QueueManagerService

/**
 * Adds nothing of its own; all queue behaviour comes from BaseDashBoardQueueUseCase.
 */
class AddEntryUseCaseImpl(appDataService: AppDataService, queueManagerService: QueueManagerService)
    : BaseDashBoardQueueUseCase(appDataService, queueManagerService), AddEntryUseCase
