/*
 * Sets the attached view's coins to its cancelStatusCode, falling back to 0, and does nothing
 * without a view.
 */
package pch.apps.pchsweeps.mvp.presenter.slot_machines

class RefreshTimerCallback(
        private val outer: RefreshTimerOnFinishedAction
) : () -> Unit {
    override fun invoke() {
        outer.presenter.attachedView?.setCoins(outer.presenter.attachedView?.cancelStatusCode ?: 0)
    }
}
