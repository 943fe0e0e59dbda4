/*
 * Bus callback that casts each VIP dialog event and forwards it to onVipAnimationEvent, which sets
 * the fragment's user visibility.
 */
package pch.apps.pchsweeps.mvp.presenter

import pch.apps.pchsweeps.eventbus.VipDialogEventBus
import rx.functions.Action1

class VipAnimationEventAction(private val presenter: TilesSubscreenPresenterImpl) : Action1<Any> {

    override fun call(o: Any) {
        val vipAnimationEvent = o as VipDialogEventBus.VipAnimationEvent
        presenter.onVipAnimationEvent(vipAnimationEvent)
    }
}
