/*
 * Turns the user's permission into two error logging jobs. One loads the AppLoadManager and hands
 * it to ErrorTrackCompletableFunction for the ad log. The other sends the log service's AppNexus
 * error event.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.mopub

import hu.akarnokd.rxjava.interop.RxJavaInterop

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.functions.Function

import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission

class ErrorTrackFunction(
    val useCase: LogAppNexusInterstitialErrorUseCaseImpl,
    val adId: String,
    val contentPath: String,
    val sourceId: String
) : Function<UserTypePermission, CompletableSource> {

    override fun apply(userTypePermission: UserTypePermission): CompletableSource {

        val adCompletable =
            RxJavaInterop.toV2Single(useCase.appDataService.loadAppLoadManager(false, false).toSingle())
                .flatMapCompletable(ErrorTrackCompletableFunction(this, userTypePermission))

        val logCompletable = RxJavaInterop.toV2Completable(useCase.logService.logAppNexusInterstitialError(
            sourceId,
            adId,
            userTypePermission
        ))

        // The log event is listed first here, but the merge still runs both at once and finishes
        // when both finish.
        return Completable.mergeArray(
            logCompletable,
            adCompletable
        )
    }
}
