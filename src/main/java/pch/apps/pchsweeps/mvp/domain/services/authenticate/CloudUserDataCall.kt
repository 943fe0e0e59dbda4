/*
 * Loads the cloud variables for the given credentials as an RxJava 1 Single for
 * AnalyticsUserDataCall's zip. The cast fails the Single with ClassCastException if the result is
 * not a HashMap.
 */
package pch.apps.pchsweeps.mvp.domain.services.authenticate

import hu.akarnokd.rxjava.interop.RxJavaInterop
import rx.Single
import rx.functions.Func1

internal class CloudUserDataCall(private val parent: AnalyticsUserDataCall) :
    Func1<UserCredentials, Single<HashMap<*, *>>> {

    override fun call(credentials: UserCredentials): Single<HashMap<*, *>> {
        return RxJavaInterop.toV1Single(parent.impl.mCloudVariablesDao.getVariables(credentials, true)).map { it as HashMap<*, *> }
    }
}
