/*
 * Turns the resolved user type into the request-log work. It bridges the RxJava 1 app load manager
 * Observable and runs RequestTrackMapper for each emitted value. The result completes once the
 * source and every inner log complete, and an empty source logs nothing.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.mopub

import hu.akarnokd.rxjava.interop.RxJavaInterop
import io.reactivex.CompletableSource
import io.reactivex.functions.Function
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission

internal class RequestTrackFunction(val useCase: LogAppNexusInterstitialRequestUseCaseImpl, val adUnitId: String,
                                    val contentPath: String, val eventId: String) : Function<UserTypePermission, CompletableSource> {

    override fun apply(permission: UserTypePermission): CompletableSource {
        return RxJavaInterop.toV2Observable(useCase.appDataService
                .loadAppLoadManager(false, false))
                .flatMapCompletable(RequestTrackMapper(this, permission))
    }

}
