/*
 * Looks up the plain credentials for a given permission, takes their gmt value and passes it to
 * InitDataSingleFactory, which runs the login logs and emits the same permission again.
 */
package pch.apps.pchsweeps.mvp.presenter.dashboard

import hu.akarnokd.rxjava.interop.RxJavaInterop
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission
import rx.Single

class InitDataPermissionSource(
    val source: InitDataSource
) : Function<UserTypePermission, SingleSource<UserTypePermission>> {

    override fun apply(t: UserTypePermission): SingleSource<UserTypePermission> {
        val single: Single<String> = source.presenter.sessionService.getCredentials(SessionService.CredentialsType.PLAIN).map(InitDataGmtMapper)
        // The gmt string only feeds the logging calls, and the resulting Single still yields the
        // incoming permission t.
        return RxJavaInterop.toV2Single(single).flatMap(InitDataSingleFactory(this, t))
    }
}
