/*
 * Reports whether an entry award was scheduled, with a completed count.
 */
package pch.apps.pchsweeps.mvp.domain.services.app_wall_v2.model

data class EntryAwardedResult(val wasScheduled: Boolean, val completedCounter: Int)
