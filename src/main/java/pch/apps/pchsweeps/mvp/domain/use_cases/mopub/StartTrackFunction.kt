/*
 * Runs both start-log paths for one user type and merges them. Both are subscribed together, and
 * the result completes only after both complete.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.mopub

import hu.akarnokd.rxjava.interop.RxJavaInterop
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.functions.Function
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission

internal class StartTrackFunction(val useCase: LogAppNexusInterstitialStartUseCaseImpl, val adUnitId: String,
                                  val contentPath: String, val eventId: String, val durationSeconds: Float) : Function<UserTypePermission, CompletableSource> {

    override fun apply(permission: UserTypePermission): CompletableSource {
        val logAd = RxJavaInterop.toV2Completable(useCase.logService
                .logAppNexusInterstitialStart(adUnitId, contentPath, permission))

        // toSingle requires the RxJava 1 source to emit exactly one app load manager. Emitting
        // none or several fails this path, and through merge the whole Completable.
        val logLTV = RxJavaInterop.toV2Single(useCase.appDataService
                .loadAppLoadManager(false, false)
                .toSingle())
                .flatMapCompletable(StartTrackMapper(this, permission))

        return Completable.merge(listOf<Completable>(logAd, logLTV))
    }

}
