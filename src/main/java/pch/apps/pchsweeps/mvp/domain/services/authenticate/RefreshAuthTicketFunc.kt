/*
 * Rebuilds the session from stored credentials as one RxJava 1 chain, with the network calls on
 * the IO scheduler. It fetches user details, logs in with them to get an auth ticket, stores that
 * ticket as the access token, and fetches segments. It then optionally sets analytics user data,
 * sets attribution user data and emits "AUTHENTICATED". Each step needs the previous one's output,
 * and any failing step ends the chain with that error. The nested Refresh functions reach the
 * service and the updateAnalytics flag through parent references to this object.
 */
package pch.apps.pchsweeps.mvp.domain.services.authenticate

import hu.akarnokd.rxjava.interop.RxJavaInterop
import rx.functions.Func1
import rx.schedulers.Schedulers
import timber.log.Timber

internal class RefreshAuthTicketFunc(val parent: AuthenticateUserFunc) : Func1<Any, Any> {
    override fun call(objectCredentials: Any): Any {
        val credentials = objectCredentials as UserCredentials

        Timber.d("Refreshing Auth ticket... updateAnalytics: ${parent.updateAnalytics}")

        return RxJavaInterop.toV1Single(parent.service.mAuthenticateDAO.fetchUserDetails(credentials, null))
                .subscribeOn(Schedulers.io())
                .flatMap(RefreshLoginFunc(this))
                .flatMapCompletable(RefreshStoreAccessTokenFunc(this))
                .andThen(parent.service.getSegments().subscribeOn(Schedulers.io()))
                .flatMapCompletable(RefreshSetAnalyticsFunc(this))
                .andThen(parent.service.setAppsFlyerUserData())
                .toSingle { true }
                .map(RefreshAuthenticatedLabelFunc)
    }

}
