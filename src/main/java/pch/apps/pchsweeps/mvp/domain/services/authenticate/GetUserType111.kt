/*
 * Second step of the user-type lookup. It derives the type from the fetched member details plus
 * the prior permission, which may be null. It then stores that type with its expiry time under the
 * user's gmt and emits it once storing completes.
 */
package pch.apps.pchsweeps.mvp.domain.services.authenticate

import hu.akarnokd.rxjava.interop.RxJavaInterop

import pch.apps.pchsweeps.mvp.model.authentication.UserDetails

import rx.Single
import rx.functions.Func1

class GetUserType111 (
    val parent: GetUserType11,
    val permission: UserTypePermission?
) : Func1<UserDetails, Single<UserTypePermission>> {
    override fun call(userDetails: UserDetails): Single<UserTypePermission> {
        val resolvedType = parent.outer.impl.resolveUserType(
            userDetails.memberDetailResponse!!,
            permission
        )
        val expiryTime = parent.outer.impl.getExpiryTime(resolvedType)
        // Store the resolved user type with its expiry time
        return RxJavaInterop.toV1Completable(parent.outer.impl.mAuthenticateDAO.storeUserTypePermissions(
            parent.credentials.gmt, resolvedType.code, expiryTime
        )).toSingle(GetUserType1111(resolvedType))
    }
}
