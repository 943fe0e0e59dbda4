/*
 * Reloads the app load manager through the app data service, whatever Boolean arrives, so the
 * reload follows the opt-in step.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration

import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager

import rx.Observable
import rx.functions.Func1

class AppLoadRefreshStep(val parent: UpgradeValidationStep) : Func1<Boolean, Observable<AppLoadManager>> {
    override fun call(flag: Boolean): Observable<AppLoadManager> =
        parent.parent.parent.useCaseImpl.appDataService.loadAppLoadManager(true, false)
}
