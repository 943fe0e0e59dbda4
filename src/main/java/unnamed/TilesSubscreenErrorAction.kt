/*
 * Error handler for a tiles subscreen presenter. Kind 0 hands the error to handleLoadError. Kind 1
 * hides the loading state and, if a view is attached, sets that fragment as not visible to the
 * user. Other kinds throw NullPointerException.
 */
package unnamed

import pch.apps.pchsweeps.mvp.presenter.TilesSubscreenPresenterImpl
import pch.apps.pchsweeps.mvp.view.TilesSubscreenView
import pch.apps.pchsweeps.ui.tiles_subscreen.TilesSubscreenFragment

import rx.functions.Action1

class TilesSubscreenErrorAction<T>(val `$kind`: Int, val `$presenter`: Any) : Action1<Any> {

    override fun call(t: Any?) {
        when (`$kind`) {
            0 -> {
                // Kind 0 passes the presenter and the error to handleLoadError; both must be
                // non-null.
                TilesSubscreenPresenterImpl.handleLoadError(`$presenter` as TilesSubscreenPresenterImpl, t as Throwable)
                return
            }
            1 -> {
                val it = t as Throwable
                val presenter = `$presenter` as TilesSubscreenPresenterImpl
                presenter.hideLoading()
                val view: TilesSubscreenView? = presenter.attachedView
                if (view != null) {
                    (view as TilesSubscreenFragment).setUserVisible(false)
                }
                return
            }
            else -> throw NullPointerException()
        }
    }
}
