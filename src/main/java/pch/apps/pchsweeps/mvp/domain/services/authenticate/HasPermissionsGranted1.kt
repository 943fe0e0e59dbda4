/*
 * Tests whether a found permission includes the required one held from the constructor, using
 * UserTypePermission.includes.
 */
package pch.apps.pchsweeps.mvp.domain.services.authenticate

import rx.functions.Func1

class HasPermissionsGranted1(val permission: UserTypePermission) : Func1<UserTypePermission, Boolean> {
    override fun call(foundPermission: UserTypePermission): Boolean {
        return foundPermission.includes(permission)
    }
}
