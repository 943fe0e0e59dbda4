/*
 * Passes the found permission to the session service's hasPermission check and returns its answer.
 */
package pch.apps.pchsweeps.mvp.domain.services.authenticate

import rx.functions.Func1

class IsUserFullAccess1(val impl: SessionServiceImpl) : Func1<UserTypePermission, Boolean> {
    override fun call(foundPermission: UserTypePermission): Boolean {
        return impl.hasPermission(foundPermission)
    }
}
