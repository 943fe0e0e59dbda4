package pch.apps.pchsweeps.mvp.domain.use_cases.dashboard_queue

import io.reactivex.Single

/**
 * Queues each pending dashboard entry; emits true once all checks finished.
 */
interface EnqueueAllUseCase {
    fun enqueueAll(): Single<Boolean>

}
