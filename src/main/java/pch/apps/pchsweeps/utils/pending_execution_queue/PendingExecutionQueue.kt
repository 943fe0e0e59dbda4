package pch.apps.pchsweeps.utils.pending_execution_queue

import java.util.Queue

/**
 * The content paths the dashboard runs one after another.
 */
interface PendingExecutionQueue {

    val queue: Queue<QueueEntry>

    /**
     * Takes the head off the queue, or returns null when the queue is empty.
     */
    fun popHeadFromQueue(): QueueEntry?
}
