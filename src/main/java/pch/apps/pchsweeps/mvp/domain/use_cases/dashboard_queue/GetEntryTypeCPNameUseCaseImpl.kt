/*
 * Exposes the base dashboard queue lookup of a real content path reference for an entry type,
 * passing both services straight to the base class.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.dashboard_queue

import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService
import pch.apps.pchsweeps.mvp.domain.services.dashboard_queue.EntryType
import pch.apps.pchsweeps.mvp.domain.services.dashboard_queue.QueueManagerService

/**
 * All behaviour comes from BaseDashBoardQueueUseCase.
 */
class GetEntryTypeCPNameUseCaseImpl(appDataService: AppDataService,
        queueManagerService: QueueManagerService)
    : BaseDashBoardQueueUseCase(appDataService, queueManagerService),
        GetEntryTypeCPNameUseCase {
    /**
     * Adds no logic, so its result for a given type is exactly that of
     * getRealContentPathReference.
     */
    fun execute(type: EntryType) = getRealContentPathReference(type)
}
