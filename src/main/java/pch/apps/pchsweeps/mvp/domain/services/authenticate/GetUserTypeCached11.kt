/*
 * Turns a cached permission code into a Single. A code other than -1 is emitted directly, while -1
 * falls back to the service's full getUserType lookup.
 */
package pch.apps.pchsweeps.mvp.domain.services.authenticate

import rx.Single
import rx.functions.Func1

class GetUserTypeCached11(val getUserTypeCached: GetUserTypeCached1) : Func1<Int, Single<UserTypePermission>> {
    override fun call(permissionAsInt: Int): Single<UserTypePermission> {
        val permission: UserTypePermission
        if(permissionAsInt != -1) {
            // A null result from fromCode throws here.
            permission = UserTypePermission.fromCode(
                permissionAsInt
            )!!
            return Single.just(permission)
        } else {
            return getUserTypeCached.impl.getUserType()

        }
    }
}
