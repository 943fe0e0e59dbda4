package pch.apps.pchsweeps.utils

import pch.apps.pchsweeps.mvp.presenter.base.Presenter
import rx.functions.Action1
import timber.log.Timber

/**
 * Failures here are logged and swallowed, never rethrown; the presenter is refreshed either way.
 */
class ExecuteActionErrorHandler(
    private val helper: ActionPathHelperImpl,
    private val presenter: Presenter

) : Action1<Throwable> {

    override fun call(e: Throwable?) {
        Timber.tag("ACTION_HELPER_EXECUTION").b(e, "processExecuteActionResult Error")
        helper.forwardRefreshPresenter(presenter)
    }
}
