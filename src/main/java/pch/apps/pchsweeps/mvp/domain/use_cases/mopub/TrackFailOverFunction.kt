/*
 * Given the user's permission, merges two fail-over log Completables. One comes from the log
 * service. The other loads the app load manager, derives the central business location for the
 * content path and writes an ad log entry.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.mopub

import app.sdk.bridge.AppCallBridge
import hu.akarnokd.rxjava.interop.RxJavaInterop

import io.reactivex.Completable
import io.reactivex.functions.Function


import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission
import pch.apps.pchsweeps.mvp.domain.services.log.ad.AdLogService
import pch.apps.pchsweeps.mvp.domain.services.log.ad.AdLogServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.log.ad.model.AdBaseData
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager

class TrackFailOverFunction(
    val impl: LogAdFailOverEventUseCaseImpl,
    val placementId: String,
    val contentPath: String,
    val eventDetail: String
) : Function<UserTypePermission, Completable> {

    /**
     * merge subscribes to both entries together; an error in either fails the result, which
     * LogErrorPredicate then swallows upstream.
     */
    override fun apply(permission: UserTypePermission): Completable {
        // Ad data is fixed to an AppNexus interstitial; only the placement id varies.
        val adData = AdBaseData(
            AdLogService.AdType.INTERSTITIAL,
            AdLogService.AdProvider.APP_NEXUS,
            placementId)
        // Deferred, so the app load manager loads only once merge subscribes; the cast throws
        // unless adLogService is an AdLogServiceImpl.
        val newTrackCompletable = RxJavaInterop.toV2Single(impl.appDataService.loadAppLoadManager(false, false).toSingle())
                .flatMapCompletable { appLoad: AppLoadManager ->
            val cbl = AppCallBridge.centralBusinessLocationForPath(impl, permission, appLoad, contentPath)
            (impl.adLogService as AdLogServiceImpl).logFailover(adData,
                contentPath,
                eventDetail,
                cbl)
        }
        // Combines the log service entry with the ad log entry of the fail-over
        return Completable.merge(
            listOf(
                RxJavaInterop.toV2Completable(impl.logService.logAppNexusInterstitialFailover(
                    eventDetail,
                    placementId,
                    permission)),
                newTrackCompletable
            )
        )
    }
}
