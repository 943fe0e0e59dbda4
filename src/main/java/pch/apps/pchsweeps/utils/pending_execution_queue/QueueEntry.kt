package pch.apps.pchsweeps.utils.pending_execution_queue

import android.os.Bundle

/**
 * A content path waiting in the dashboard queue; entries are equal when their content path is.
 */
class QueueEntry(val priority: Int, val contentPathName: String, val extras: Bundle?) {

    override fun equals(other: Any?): Boolean = other is QueueEntry && other.contentPathName == contentPathName

    override fun hashCode(): Int = contentPathName.hashCode()
}
