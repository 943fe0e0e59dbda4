/*
 * Success callback for nav bar initialization: it reads the emitted session flag, switches the
 * view's toolbar only when the toolbar type changes, and for an active session may also fetch the
 * user status and VIP badge.
 */
package pch.apps.pchsweeps.mvp.presenter.nav_bar

import rx.functions.Action1

class InitNavBarSuccess(
        private val presenter: NavBarPresenterImpl,
        private val fetchOnActive: Boolean
) : Action1<Any?> {

    override fun call(it: Any?) {

        presenter.initializing = false
        presenter.sessionActive = it as Boolean

        val newToolbar = if (presenter.sessionActive) NavBarPresenterImpl.ToolbarType.REWARDS else NavBarPresenterImpl.ToolbarType.GUEST

        // A null toolbarType differs from both values, so the first result always shows a toolbar.
        if (presenter.toolbarType != newToolbar)  {

            presenter.toolbarType = newToolbar

            when (newToolbar) {

                NavBarPresenterImpl.ToolbarType.GUEST -> presenter.attachedView?.showGuestToolbar()
                NavBarPresenterImpl.ToolbarType.REWARDS -> presenter.attachedView?.showRewardsToolbar()
            }
        }

        if (presenter.sessionActive && fetchOnActive) {

            presenter.getUserStatusAndVipBadge()
        }
    }
}
