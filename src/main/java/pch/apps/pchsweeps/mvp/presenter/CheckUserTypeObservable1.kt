/*
 * Stateless mapper that turns a UserTypePermission into true only for FULL_REG_SILVER, false
 * otherwise.
 */
package pch.apps.pchsweeps.mvp.presenter

import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission
import rx.functions.Func1

object CheckUserTypeObservable1 : Func1<Any, Any> {

    override fun call(t: Any): Any = (t as UserTypePermission) == UserTypePermission.FULL_REG_SILVER
}
