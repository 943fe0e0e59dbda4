/*
 * Wraps one shared PendingExecutionQueue in Rx types. Adding, membership checks, popping the head
 * and clearing each run on subscription rather than when called.
 */
package pch.apps.pchsweeps.mvp.domain.services.dashboard_queue

import android.os.Bundle
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import pch.apps.pchsweeps.utils.pending_execution_queue.PendingExecutionQueue
import pch.apps.pchsweeps.utils.pending_execution_queue.QueueEntry
import timber.log.Timber

class QueueManagerServiceImpl(val pendingExecutionQueue : PendingExecutionQueue) : QueueManagerService {

    override fun addToQueue(cpName: String, priority: Int, data: Bundle): Single<Boolean> {
        // Emits the Boolean returned by the queue's add, then logs the size after the add.
        return Single.fromCallable { pendingExecutionQueue.queue.add(QueueEntry(priority, cpName, data)).also {
            Timber.tag(QueueManagerService.TAG).d("added element to queue, size: %s", pendingExecutionQueue.queue.size)
        } }
    }

    // entries are compared by content path only, so the other fields are placeholders
    override fun isInQueue(pendingCP: String): Single<Boolean> = Single.fromCallable { pendingExecutionQueue.queue.contains(QueueEntry(0, pendingCP, null)) }

    override fun popHeadFromQueue(): Maybe<QueueEntry> {
        // If the queue returns null, Maybe.fromCallable completes empty instead of erroring.
        return Maybe.fromCallable<QueueEntry> { pendingExecutionQueue.popHeadFromQueue() }

    }

    override fun clearQueue(): Completable = Completable.fromAction { pendingExecutionQueue.queue.clear() }

}
