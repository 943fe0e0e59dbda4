/*
 * Runs after the login call: ignores the ticket it receives and reloads the AppLoadManager,
 * reaching the app data service through three parent links back to the use case.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration

import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataServiceImpl
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager

import rx.Observable
import rx.functions.Func1

class UpgradeLoginStep (val parent : UpgradeValidationMapper) : Func1<String, Observable<AppLoadManager>>
{
    override fun   call( ticket : String ) :  Observable<AppLoadManager>
    {
        return  (parent.parent.parent.impl.appDataService as AppDataServiceImpl).loadAppLoadManager(true, false)
    }
}
