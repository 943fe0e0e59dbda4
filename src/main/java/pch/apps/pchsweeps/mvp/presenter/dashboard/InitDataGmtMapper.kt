/*
 * RxJava 1 mapper that reduces user credentials to their gmt string for the login logging.
 */
package pch.apps.pchsweeps.mvp.presenter.dashboard

import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserCredentials
import rx.functions.Func1

object InitDataGmtMapper : Func1<UserCredentials, String> {

    override fun call(t: UserCredentials): String {
        return t.gmt
    }
}
