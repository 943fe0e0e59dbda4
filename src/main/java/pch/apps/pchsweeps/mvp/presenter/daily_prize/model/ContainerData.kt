/*
 * Mutable holder that the daily prize pop-up fills after construction. Top-level fields start
 * null, empty or false until assigned. Each prize can later get a subtitle and an entry, and each
 * notification carries a winner's details as given.
 */
package pch.apps.pchsweeps.mvp.presenter.daily_prize.model

import java.util.Date
import pch.apps.pchsweeps.mvp.domain.services.daily_prize.AnimationType

/**
 * What the daily prize pop-up shows: the prizes (yesterday first, then today), the winner and
 * announcement notices, and the animation to play.
 */
class ContainerData {
    var imageUrl: String? = null
    var announcementTime: String? = null
    var userId: String? = null
    var animationType: AnimationType? = null
    var notifications: List<Notification> = emptyList()
    var prizes: List<PrizeDescription> = emptyList()
    var hasWinnerAnnounced: Boolean = false

    class Entry(val count: Int, val enabled: Boolean) {
        /**
         * Starts false for every entry; nothing in this class sets it.
         */
        var isProcessed: Boolean = false
    }

    class PrizeDescription(
        val title: String?,
        val drawDate: Date?,
        val value: String?,
        val takeCash: Boolean,
        val description: String?,
        val imageUrl: String?
    ) {
        /**
         * Both start null and are assigned after the prize is built, so readers must allow for a
         * missing subtitle or entry.
         */
        var subtitle: String? = null
        var entry: Entry? = null
    }

    class Notification(
        val header: String?,
        val winner: Boolean,
        val drawDate: Date?,
        val description: String?,
        val anonymous: Boolean,
        val fullNotification: String?,
        val photo: String?,
        val name: String?,
        val lastNameInitial: String?,
        val city: String?,
        val state: String?,
        val point: Int,
        val remove: Boolean
    )
}
