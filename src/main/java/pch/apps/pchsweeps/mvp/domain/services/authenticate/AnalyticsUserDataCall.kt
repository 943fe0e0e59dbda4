/*
 * Builds the analytics user profile for one permission level as an RxJava 1 Completable. Guests
 * get a fixed profile that is sent at once. Members get a profile that AnalyticsUserDataCombiner
 * assembles from four zipped sources, and both the combiner and CloudUserDataCall read this
 * object's fields.
 */
package pch.apps.pchsweeps.mvp.domain.services.authenticate

import hu.akarnokd.rxjava.interop.RxJavaInterop
import rx.Completable
import rx.Single
import rx.functions.Func1

internal class AnalyticsUserDataCall(
    val impl: SessionServiceImpl,
    val optedIn: Boolean?,
    val segments: List<*>,
    val sendFlag: Boolean
) : Func1<UserTypePermission, Completable> {

    override fun call(permission: UserTypePermission): Completable {
        // For any non-guest permission nothing is sent until the Completable is subscribed. An
        // error from any of the four Singles fails it and skips the profile update.
        return if (permission == UserTypePermission.GUEST) {
            // Guest Case
            val map = hashMapOf<String, Any>("UFirstName" to "Friend")
            // The enum's toString gives its name, so this stores "GUEST", not the label.
            map["UPCHRegLevel"] = UserTypePermission.GUEST.toString()
            // This runs when call() is invoked rather than on subscription, so the guest profile
            // is sent even if the returned Completable is never subscribed.
            impl.mAnalyticsManagerEngine.updateUserProfile(true, "", map, false, optedIn)

            Completable.complete()
        } else {
            // Member Case
            Single.zip(
                impl.getCredentials(SessionService.CredentialsType.EMH).flatMap(CloudUserDataCall(this)), // cloud variables for the user's credentials
                RxJavaInterop.toV1Single(impl.mAuthenticateDAO.getUserData()), // user data
                RxJavaInterop.toV1Single(impl.mAuthenticateDAO.getUserSubscriptions()), // subscriptions
                RxJavaInterop.toV1Single(impl.mAuthenticateDAO.getOnlineAccountToken()), // GMT
                AnalyticsUserDataCombiner(this, permission)
            ).toCompletable()
        }
    }
}
