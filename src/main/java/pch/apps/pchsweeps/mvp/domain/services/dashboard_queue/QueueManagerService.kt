/*
 * Contract for a queue of pending content-path entries: each is added by name with an int priority
 * and a Bundle, looked up by name, taken from the head as a Maybe so a call can yield no entry, or
 * cleared.
 */
package pch.apps.pchsweeps.mvp.domain.services.dashboard_queue

import android.os.Bundle
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import pch.apps.pchsweeps.utils.pending_execution_queue.QueueEntry

interface QueueManagerService {

    fun addToQueue(cpName: String, priority: Int, data: Bundle): Single<Boolean>

    fun isInQueue(pendingCP: String): Single<Boolean>

    fun popHeadFromQueue(): Maybe<QueueEntry>

    fun clearQueue(): Completable

    companion object {
        const val TAG = "QUEUE_MANAGER"
        const val QUEUE_MANAGER_TAG = TAG
        const val TAG_QUEUE_DEBUG = "QUEUE_DEBUG"
    }
}
