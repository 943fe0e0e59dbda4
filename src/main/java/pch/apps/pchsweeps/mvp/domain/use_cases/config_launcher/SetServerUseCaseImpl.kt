/*
 * On subscription, clears the preferences, then stores the chosen server flag and turns
 * break-mid-tier off.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.config_launcher

import pch.apps.pchsweeps.utils.AppPref

import rx.Observable

class SetServerUseCaseImpl(
        val appPref: AppPref
) : SetServerUseCase {
    override fun setServer(value: Int): Observable<Void> = Observable.fromCallable<Void> {
        // The clear runs first, so it cannot erase the two values written after it.
        appPref.clearPreferences()
        appPref.setServerFlag(value)
        appPref.setBreakMidTier(false)
        null
    }
}
