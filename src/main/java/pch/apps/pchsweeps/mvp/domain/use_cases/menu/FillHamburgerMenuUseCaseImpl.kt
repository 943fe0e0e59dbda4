/*
 * Combines the session state, the user's full name and email, the app-load config and the cached
 * user type into one menu config. buildMenuConfig zips the five sources, and once each has
 * emitted, Func5 passes their values to MenuConfigImpl, which builds the header and filters the
 * menu links by user type.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.menu

import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager
import pch.apps.pchsweeps.mvp.view.hamburger_menu.MenuConfig

import rx.Observable
import rx.functions.Func5
import rx.schedulers.Schedulers

class FillHamburgerMenuUseCaseImpl(
        val mSessionService: SessionService,
        val mAppDataService: AppDataService
) : FillHamburgerMenuUseCase {

    override fun buildMenuConfig(): Observable<MenuConfig> {

        // Zip pairs the n-th item of every source, so the config appears only after all five have
        // emitted, and an error from any source fails the result. The !! on menuLinks makes a null
        // list fail the stream here.
        return Observable.zip(
                mSessionService.isSessionActive()
                        .toObservable(),
                mSessionService.getUserFullName()
                        .toObservable()
                        .observeOn(Schedulers.io()),
                mSessionService.getCredentials(SessionService.CredentialsType.PLAIN)
                        .map { it.email }
                        .toObservable()
                        .observeOn(Schedulers.io()),
                mAppDataService.loadAppLoadManager(false, false)
                        .observeOn(Schedulers.io()),
                mSessionService.getUserTypeCached()
                        .toObservable(),
                Func5 { isSessionActive: Boolean,
                        fullName: String,
                        email: String,
                        appLoadManager: AppLoadManager,
                        userType: UserTypePermission ->
                    MenuConfigImpl(
                            isSessionActive,
                            fullName,
                            email,
                            mAppDataService.buildVersion,
                            appLoadManager.menuLinks!!,
                            userType
                    )
                }
        )
    }
}
