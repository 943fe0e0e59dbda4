/*
 * A two-argument combiner that pairs the permissions-granted flag with the current user type in a
 * single presenter CheckUserPermissionsActionHolder value.
 */
package pch.apps.pchsweeps.mvp.presenter

import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission

import rx.functions.Func2

object PermissionsCheckCombiner : Func2<Boolean, UserTypePermission, Any> {
    override fun call(permissionsGranted: Boolean, currentUserType: UserTypePermission): Any = MainActivityPresenterImpl.CheckUserPermissionsActionHolder(permissionsGranted, currentUserType)
}
