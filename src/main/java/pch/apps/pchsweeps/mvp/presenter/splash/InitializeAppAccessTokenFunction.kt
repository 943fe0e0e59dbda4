/*
 * flatMap step of app initialization: combines the access token captured at construction with the
 * incoming permission and the parent step's flag. It returns the presenter's Boolean
 * initialization stream as the inner source.
 */
package pch.apps.pchsweeps.mvp.presenter.splash

import io.reactivex.ObservableSource
import io.reactivex.functions.Function

import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission

class InitializeAppAccessTokenFunction(val parentStep: InitializeAppInitObs, val accessToken: String)
    : Function<UserTypePermission, ObservableSource<Boolean>> {

    override fun apply(permission: UserTypePermission): ObservableSource<Boolean> {
        return parentStep.presenter.callInitializeServices(
            accessToken,
            permission,
            parentStep.flag)
    }
}
