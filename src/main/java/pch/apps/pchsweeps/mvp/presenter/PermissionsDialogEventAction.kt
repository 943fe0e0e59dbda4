/*
 * Reacts to permissions dialog events. Only a manual close has an effect: it sets actionIdle to
 * true on the attached fragment. Any other event, null included, changes nothing.
 */
package pch.apps.pchsweeps.mvp.presenter

import pch.apps.pchsweeps.eventbus.PermissionsDialogEventBus
import pch.apps.pchsweeps.ui.tiles_subscreen.TilesSubscreenFragment
import rx.functions.Action1

class PermissionsDialogEventAction(private val presenter: TilesSubscreenPresenterImpl) : Action1<Any?> {

    override fun call(o: Any?) {
        val permissionsDialogEvent =
                o as PermissionsDialogEventBus.PermissionsDialogEvent?
        if (permissionsDialogEvent == PermissionsDialogEventBus.PermissionsDialogEvent.MANUALLY_CLOSED) {
            (presenter.attachedView as TilesSubscreenFragment?)?.apply { actionIdle = true }
        }
    }

}
