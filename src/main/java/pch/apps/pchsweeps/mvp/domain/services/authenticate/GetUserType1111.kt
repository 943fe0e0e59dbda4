/*
 * Supplies the resolved permission once the store Completable finishes, through toSingle.
 */
package pch.apps.pchsweeps.mvp.domain.services.authenticate

import rx.functions.Func0

class GetUserType1111(val permission: UserTypePermission) :Func0<UserTypePermission> {
    override fun call(): UserTypePermission {
        return permission
    }

}
