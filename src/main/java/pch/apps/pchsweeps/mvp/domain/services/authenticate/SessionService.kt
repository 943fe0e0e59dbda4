/*
 * Declares session and account operations: user name and identity lookups, login state and user
 * type, and login by password, encrypted SSO, credentials or session details. It also covers
 * logout, access token and credential retrieval, password reset and change, and segments, and it
 * extends UserPermissionsUtil. Return types are RxJava 1 rx.Single and rx.Completable. The one
 * exception is getFirstVisitOfTheDayFlag, which returns an RxJava 2 Single, so it cannot be
 * chained with the others without converting between the two libraries.
 */
package pch.apps.pchsweeps.mvp.domain.services.authenticate

import pch.apps.pchsweeps.mvp.domain.services.authenticate.model.UserSessionData
import pch.apps.pchsweeps.mvp.model.authentication.login.Details
import rx.Completable
import rx.Single

interface SessionService : UserPermissionsUtil {
    /**
     * Selects which form of credentials getCredentials produces.
     */
    enum class CredentialsType {
        TWO_FISH, EMH, PLAIN
    }

    fun getUserData(): Single<UserSessionData>
    fun getUserFirstName(): Single<String>
    fun getUserFullName(): Single<String>
    fun getUserInitials(): Single<String>
    fun isLoggedIn(): Single<Boolean>
    fun getUserType(): Single<UserTypePermission>
    fun getUserTypeCached(): Single<UserTypePermission>
    fun isUserFullAccess(): Single<Boolean>
    fun invalidateLimboUserType(): Completable
    fun isSessionActive(): Single<Boolean>
    fun logout(): Completable
    fun getAccessToken(forceReload: Boolean): Single<String>
    /**
     * Written with its full package name because the imported Single is the RxJava 1 type.
     */
    fun getFirstVisitOfTheDayFlag(gmt: String): io.reactivex.Single<Boolean>
    fun getAuthTicket(password: String): Single<String>
    /**
     * Overloaded: this form takes only an analytics flag, while the next takes email and password;
     * both emit a string.
     */
    fun authenticateUser(updateAnalytics: Boolean): Single<String>
    fun authenticateUser(email: String, password: String): Single<String>
    fun loginWithEncryptedSso(encSSO: String): Single<String>
    fun loginWithCredentials(userCredentials: UserCredentials): Single<String>
    fun loginWithDetails(authTicket: String?, sessionDetails: Details?, questionnaireSurvey: Boolean): Single<String>
    fun updateAnalytics(isTrueCall: Boolean, featureEnabled: Boolean): Completable
    fun getCredentials(type: CredentialsType): Single<UserCredentials>
    fun forgotPassword(email: String, resetUrl: String): Completable
    fun changePassword(password: String, password2: String): Single<String>
    fun getSegments(): Single<List<String>>

    companion object {
        const val AUTHENTICATED = "AUTHENTICATED"
    }
}
