package pch.apps.pchsweeps.mvp.presenter.authentication

import rx.functions.Action1

class ResendBtnErrorAction : Action1<Throwable> {

    /**
     * The view's verifying state is left as it was.
     */
    override fun call(error: Throwable) {
        // Errors from resending are ignored
    }
}
