/*
 * Step that ignores the incoming access token and returns, as a Single, the first AppLoadManager
 * the app data service emits, loaded with refresh and force false.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.anim.entries

import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager

import rx.Single
import rx.functions.Func1

class LoadAppLoadManagerFunc(val useCaseImpl: SweepsEntryAnimInitUseCaseImpl) : Func1<String?, Single<AppLoadManager>> {
    override fun call(t: String?): Single<AppLoadManager> {
        return useCaseImpl.appDataService
                .loadAppLoadManager(false, false)
                .first()
                .toSingle()
    }
}
