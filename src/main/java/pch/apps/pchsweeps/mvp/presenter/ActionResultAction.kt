/*
 * Success callback for an action's data reload: the emitted AppLoadManager, the stored path, the
 * screen name and the animate flag go to refreshAfterAction, which reloads the screen.
 */
package pch.apps.pchsweeps.mvp.presenter

import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager
import rx.functions.Action1

class ActionResultAction(private val presenter: TilesSubscreenPresenterImpl,
                         private val actionPath: String,
                         private val screenName: String,
                         private val animate: Boolean) : Action1<Any> {
    override fun call(`object`: Any) {
        val manager = `object` as AppLoadManager
        presenter.refreshAfterAction(manager, actionPath, screenName, animate)
    }

}
