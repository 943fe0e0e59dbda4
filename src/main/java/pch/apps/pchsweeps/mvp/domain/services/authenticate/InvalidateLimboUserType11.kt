/*
 * Promotes a user in MINI_TO_FULL_REG_GOLD_LIMBO to FULL_REG_GOLD by storing that code with expiry
 * -1 under their gmt. Any other type completes at once without writing anything.
 */
package pch.apps.pchsweeps.mvp.domain.services.authenticate

import hu.akarnokd.rxjava.interop.RxJavaInterop

import rx.Completable
import rx.functions.Func1

class InvalidateLimboUserType11(val outer: InvalidateLimboUserType1, val credentials: UserCredentials) : Func1<UserTypePermission, Completable> {
    override fun call(fetchedUserType: UserTypePermission): Completable {
        return if (fetchedUserType === UserTypePermission.MINI_TO_FULL_REG_GOLD_LIMBO) {
            RxJavaInterop.toV1Completable(outer.impl.mAuthenticateDAO.storeUserTypePermissions(credentials.gmt, UserTypePermission.FULL_REG_GOLD.code, -1L))
        } else {
            Completable.complete()
        }
    }
}
