/*
 * Forwards only UPDATE_STATUS nav bar events to the presenter and uses the event text as the level
 * id; other event types are ignored.
 */
package pch.apps.pchsweeps.mvp.presenter

import pch.apps.pchsweeps.eventbus.nav_bar.NavBarEvent

import rx.functions.Action1

class NavBarEventSubscriber(val presenter: MainActivityPresenterImpl) : Action1<NavBarEvent> {
    override fun call(t: NavBarEvent) {
        if (t.type == NavBarEvent.Type.UPDATE_STATUS) {
            val levelId = t.text
            presenter.updateStatus(levelId)
        }
    }
}
