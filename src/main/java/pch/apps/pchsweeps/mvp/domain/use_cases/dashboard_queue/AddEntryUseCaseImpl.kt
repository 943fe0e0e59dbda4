/*
 * Implements AddEntryUseCase by forwarding each call to the inherited addToQueue, so the emitted
 * boolean is true only when the queue manager reports the entry on top.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.dashboard_queue

import android.os.Bundle
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService
import pch.apps.pchsweeps.mvp.domain.services.dashboard_queue.QueueManagerService

/**
 * All queue behaviour comes from BaseDashBoardQueueUseCase.
 */
class AddEntryUseCaseImpl(appDataService: AppDataService, queueManagerService: QueueManagerService)
    : BaseDashBoardQueueUseCase(appDataService, queueManagerService), AddEntryUseCase {
    override fun invoke(pendingCP: String, data: Bundle) = addToQueue(pendingCP, data)
}
