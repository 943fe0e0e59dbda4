/*
 * Error callback that passes a failed load to handleLoadError, which dismisses progress and logs
 * it.
 */
package pch.apps.pchsweeps.mvp.presenter

import rx.functions.Action1

class ActionResultErrorAction(private val presenter: TilesSubscreenPresenterImpl) : Action1<Any> {
    override fun call(`object`: Any) {
        val error = `object` as Throwable
        TilesSubscreenPresenterImpl.handleLoadError(presenter, error)
    }
}
