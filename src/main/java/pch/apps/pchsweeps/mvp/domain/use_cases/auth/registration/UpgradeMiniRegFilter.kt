/*
 * Maps the cached user type to true only for MINI_REG; any other type becomes false and makes the
 * upgrade fail.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration

import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission

import rx.functions.Func1

object UpgradeMiniRegFilter : Func1<UserTypePermission, Boolean>
{
 override fun  call( t: UserTypePermission) : Boolean
 {
     return t == UserTypePermission.MINI_REG
 }

}
