package pch.apps.pchsweeps.mvp.presenter.slot_machines

import pch.apps.pchsweeps.mvp.model.slot_machines.life_feed.LifeFeedManager
import rx.functions.Action1

/**
 * Implementation of a Lamda function that will handle Life feed manager object result in order to
 * proceeds with showing the life-feed
 */
class LifeFeedManagerAction(private val presenter: SlotMachinesPresenterImpl) : Action1<Any?> {
    override fun call(t: Any?) {

        // A null value makes this cast throw, so showLifeFeed only ever receives a non-null
        // manager.
        val lifeFeedManager = t as LifeFeedManager

        presenter.showLifeFeed(lifeFeedManager)
    }
}
