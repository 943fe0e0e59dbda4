/*
 * Turns each action-helper bus event into a call on the tiles screen's attached view, and handles
 * a given event object only once. The event is marked consumed before dispatch, so any later
 * delivery of it returns early. Errors call onCancel, back reloads the fragment's tiles, and a
 * finished or reset content path passes the payload to onPathSelected.
 */
package pch.apps.pchsweeps.mvp.presenter

import pch.apps.pchsweeps.eventbus.ActionHelperEventBus
import pch.apps.pchsweeps.eventbus.ActionHelperEventBus.ActionHelperEvent.ActionHelperEventType
import pch.apps.pchsweeps.ui.tiles_subscreen.TilesSubscreenFragment
import pch.apps.pchsweeps.utils.ActionPathHelper
import rx.functions.Action1
import timber.log.Timber

class ActionHelperEventAction(private val presenter: TilesSubscreenPresenterImpl) : Action1<Any> {

    override fun call(o: Any) {
        val miniEvent = o as ActionHelperEventBus.ActionHelperEvent
        if (miniEvent.consumed) {
            return
        }
        miniEvent.consumed = true
        val listener = presenter.attachedView as ActionPathHelper.ActionHelperEventListener?

        when (miniEvent.type) {
            ActionHelperEventType.ACTION_ERROR -> listener?.onCancel()
            ActionHelperEventType.BACK -> (presenter.attachedView as TilesSubscreenFragment?)?.apply {
                isProgressUpdatePending = false
                loadTiles(false)
                Timber.tag("TilesSubscreenFragment").d("Calling initData to refresh the screen")
            }
            ActionHelperEventType.CONTENT_PATH_DONE -> listener?.onPathSelected(miniEvent.payload)
            // Other types are dropped, but they are still marked consumed.
            ActionHelperEventType.CP_RESET -> listener?.onPathSelected(miniEvent.payload)
            else -> {
            }
        }
    }

}
