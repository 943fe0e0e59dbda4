/*
 * Re-runs app initialization with the stored user agent, or "" if none, null as the second
 * argument, and the clearSession flag.
 */
package pch.apps.pchsweeps.mvp.presenter.splash

import io.reactivex.functions.Action

import pch.apps.pchsweeps.utils.AppPrefImpl

class ClearSessionOnRestartAction(val presenter: SplashPresenterImpl, val clearSession: Boolean) : Action {

    override fun run() {
        val userAgent = (presenter.appPref as AppPrefImpl).prefs.getString("USER_AGENT", "")
        presenter.initializeApp(userAgent ?: "", null, clearSession)
    }
}
