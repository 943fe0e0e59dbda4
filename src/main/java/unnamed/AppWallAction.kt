/*
 * Runs one of two app-wall presenter actions chosen by variant on a captured AppWallActivity.
 * Variant 0 marks the presenter as loading while the app is in the background, or starts the entry
 * animation otherwise. Variant 1 forwards a close request, and any other variant throws
 * NullPointerException.
 */
package unnamed

import pch.apps.pchsweeps.mvp.presenter.app_wall_v2.AppWallPresenterImpl
import pch.apps.pchsweeps.ui.app_wall_v2.AppWallActivity

class AppWallAction(
    val variant: Int,
    val target: Any
) : Function0<Unit> {
    override fun invoke() {
        when (variant) {
            0 -> {
                val activity = target as AppWallActivity
                val presenter = activity.appWallPresenter as AppWallPresenterImpl
                if (presenter.isAppInBackground.invoke()) {
                    presenter.isLoading = true
                } else {
                    presenter.animateEntry()
                }
            }
            1 -> {
                ((target as AppWallActivity).appWallPresenter as AppWallPresenterImpl).onCloseRequest()
            }
            else -> throw NullPointerException()
        }
    }
}
