package pch.apps.pchsweeps.mvp.presenter.slot_machines

import rx.functions.Action1

/**
 * Implementation of an action that forwards Life feed errors to the presenter
 */
class LifeFeedErrorHandler(private val presenter: SlotMachinesPresenterImpl) : Action1<Any?> {
    override fun call(t: Any?) {
        // A null error makes this cast throw before handleError is called.
        presenter.handleError(t as Throwable)
    }
}
