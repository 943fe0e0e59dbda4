package pch.apps.pchsweeps.mvp.domain.use_cases.dashboard_queue

import android.os.Bundle
import io.reactivex.Single

/**
 * Queues a content path; emits whether it was added.
 */
interface AddEntryUseCase {
    operator fun invoke(pendingCP: String, data: Bundle): Single<Boolean>
}
