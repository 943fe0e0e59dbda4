/*
 * Turns the user's permission into two dismissal logging jobs. One loads the AppLoadManager and
 * hands it to DismissedTrackCompletableFunction for the ad log. The other sends the log service's
 * AppNexus complete event with the source id and ad id.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.mopub

import hu.akarnokd.rxjava.interop.RxJavaInterop

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.functions.Function

import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission

class DismissedTrackFunction(
    val useCase: LogAppNexusInterstitialDismissedUseCaseImpl,
    val adId: String,
    val contentPath: String,
    val sourceId: String,
    val displayDuration: Float
) : Function<UserTypePermission, CompletableSource> {

    override fun apply(userTypePermission: UserTypePermission): CompletableSource {

        val adCompletable =
            RxJavaInterop.toV2Single(useCase.appDataService.loadAppLoadManager(false, false).toSingle())
                .flatMapCompletable (DismissedTrackCompletableFunction(this, userTypePermission))

        val logCompletable = RxJavaInterop.toV2Completable(useCase.logService.logAppNexusInterstitialComplete(
            sourceId,
            adId,
            userTypePermission
        ))

        // mergeArray subscribes to both at once and completes only after both do; an error from
        // either ends the merge.
        return Completable.mergeArray(
            adCompletable,
            logCompletable
        )
    }
}
