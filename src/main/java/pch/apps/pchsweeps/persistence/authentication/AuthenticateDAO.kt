/*
 * Declares the authentication data layer as RxJava calls: each Single method fetches or reads one
 * value, and each Completable method stores a value and reports only completion or failure. Server
 * calls such as login, password reset, registration of a mandated password and token fetches sit
 * beside reads and writes of values kept on the device. Many of the device values come in get and
 * store pairs by name, such as storeUserData and getUserData. The two nested enums choose which
 * credential is read or written and how it is encrypted.
 */
package pch.apps.pchsweeps.persistence.authentication

import io.reactivex.Completable
import io.reactivex.Single
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserCredentials
import pch.apps.pchsweeps.mvp.model.authentication.MandatePasswordData
import pch.apps.pchsweeps.mvp.model.authentication.UserDetails
import pch.apps.pchsweeps.mvp.model.authentication.UserSessionResponse
import pch.apps.pchsweeps.persistence.authentication.model.ASAuthToken

/**
 * Authentication data: server calls, and the tokens and user values kept on the device.
 */
interface AuthenticateDAO {
    fun fetchUserDetails(userCredentials: UserCredentials, authTicket: String?): Single<UserDetails>
    fun loginUser(email: String, password: String): Single<UserSessionResponse>
    fun requestPasswordReset(email: String, resetUrl: String): Single<UserSessionResponse>
    fun resetPassword(gmt: String, accessCode: String, password: String, confirmPassword: String): Single<UserSessionResponse>
    fun addPassword(gmt: String, email: String, password: String, confirmPassword: String): Single<UserSessionResponse>
    fun requestMandatePassword(email: String, updateUrl: String): Single<MandatePasswordData>
    fun fetchAccessToken(): Single<AccessToken>
    /**
     * Unlike getASAuthToken, this call also takes an appId, and both accept null credentials.
     */
    fun fetchASAuthToken(userCredentials: UserCredentials?, appId: String): Single<ASAuthToken>
    fun getASAuthToken(userCredentials: UserCredentials?): Single<ASAuthToken>
    fun getAccessTokenCached(): Single<AccessToken>
    fun getUserSubscriptions(): Single<String>
    fun getUserData(): Single<UserData>
    fun getFirstEverRegDate(): Single<String>
    fun getOnlineAccountToken(): Single<String>
    /**
     * The Credential and EncryptionMethod pair selects the value, so a read should use the same
     * pair as the matching storeCredential call.
     */
    fun getCredential(credential: Credential, encryption: EncryptionMethod): Single<String>
    fun getUserTypePermissions(sourceId: String?): Single<Int>
    fun storeUserData(userData: UserData?): Completable
    fun logIabUsPrivacy(): Completable
    fun storeUserSubscriptions(userSubscriptions: String?): Completable
    fun storeUniqueInstallIdentifier(uniqueInstallIdentifier: String): Completable
    fun getUniqueInstallIdentifier(): Single<String>
    fun storeOnlineAccountToken(onlineAccountToken: String?): Completable
    fun isPCHCOMMailable(): Single<Boolean>
    fun setPCHCOMMailable(isMailable: Boolean): Completable
    /**
     * The sourceId is the only argument shared with getUserTypePermissions, so it is the key that
     * a later read passes back in.
     */
    fun storeUserTypePermissions(sourceId: String, userType: Int, expirationTime: Long): Completable
    fun storeASAuthToken(userCredentials: UserCredentials?, asAuthToken: ASAuthToken): Completable
    fun storeAuthTicket(authTicket: String?, timeStamp: Long): Completable
    fun storeAccessToken(accessToken: AccessToken): Completable
    fun storeCredential(value: String?, credential: Credential, encryption: EncryptionMethod): Completable

    /**
     * Describes how any call for authentication should encrypt data.
     */
    enum class EncryptionMethod {
        NONE,
        TWO_FISH,
        SHA_256
    }

    /**
     * Describes how to query a credential on the server side.
     */
    enum class Credential {
        GMT,
        EMAIL
    }

}
