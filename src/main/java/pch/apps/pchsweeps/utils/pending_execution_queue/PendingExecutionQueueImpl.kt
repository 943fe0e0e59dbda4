package pch.apps.pchsweeps.utils.pending_execution_queue

import java.util.PriorityQueue
import java.util.Queue

/**
 * Higher priorities come out first; currentEntry is the entry popped last, whose extras the
 * action path helper hands to its controller.
 */
class PendingExecutionQueueImpl : PendingExecutionQueue {

    override val queue: Queue<QueueEntry> = PriorityQueue<QueueEntry>(11, Comparator { first, second -> second.priority.compareTo(first.priority) })

    var currentEntry: QueueEntry? = null

    @Synchronized
    override fun popHeadFromQueue(): QueueEntry? {
        currentEntry = queue.poll()
        return currentEntry
    }
}
