/*
 * Resolves a user's permission from a cached code in an RxJava 1 chain. A cached FULL_REG_GOLD is
 * returned at once. Any other code, or -1 for none, triggers a user-details fetch through the
 * outer service's DAO. That fetch is converted from RxJava 2, and GetUserType111 resolves and
 * stores its result.
 */
package pch.apps.pchsweeps.mvp.domain.services.authenticate

import hu.akarnokd.rxjava.interop.RxJavaInterop

import rx.Single
import rx.functions.Func1

class GetUserType11(val outer: GetUserType1, val credentials: UserCredentials) :
    Func1<Int, Single<UserTypePermission>> {
    override fun call(permissionAsInt: Int): Single<UserTypePermission> {
        var permission: UserTypePermission? = null
        // A code of -1 leaves permission null, so the resolver gets no prior type.
        if(permissionAsInt != -1) {
            permission = UserTypePermission.fromCode(
                permissionAsInt
            )
        }

        return if (permission == UserTypePermission.FULL_REG_GOLD) {
            // no need to check full reg gold again
            Single.just(UserTypePermission.FULL_REG_GOLD)
        } else {
            // resolve the UserPermission type from the fetched user details
            RxJavaInterop.toV1Single(this.outer.impl.mAuthenticateDAO.fetchUserDetails(
                credentials, null
            )).flatMap(
                GetUserType111(
                    this,
                    permission
                )
            )
        }
    }
}
