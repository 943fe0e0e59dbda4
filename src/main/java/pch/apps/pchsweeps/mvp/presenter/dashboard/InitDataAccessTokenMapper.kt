/*
 * Turns an access token into the user's permission type for dashboard setup, and fails the stream
 * with RxInvalidAccessToken when the token is empty. The source's refresh flag chooses between the
 * session service's getUserType and its cached variant. The RxJava 1 result is bridged to an
 * RxJava 2 SingleSource so it can be used in a flatMap.
 */
package pch.apps.pchsweeps.mvp.presenter.dashboard

import android.text.TextUtils
import hu.akarnokd.rxjava.interop.RxJavaInterop
import io.reactivex.SingleSource
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission
import io.reactivex.functions.Function
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.authenticate.exception.RxInvalidAccessToken

class InitDataAccessTokenMapper(
    val source: InitDataSource
) : Function<String, SingleSource<UserTypePermission>> {

    override fun apply(t: String): SingleSource<UserTypePermission> {
        if (TextUtils.isEmpty(t)) throw RxInvalidAccessToken()
        return when (source.refresh) {
            true -> RxJavaInterop.toV2Single(source.presenter.sessionService.getUserType())
            else -> RxJavaInterop.toV2Single(source.presenter.sessionService.getUserTypeCached())
        }
    }
}
