package pch.apps.pchsweeps.mvp.domain.use_cases.mopub

import io.reactivex.Completable
import io.reactivex.functions.Function

import pch.apps.pchsweeps.mvp.domain.services.log.BaseLogService
import pch.apps.pchsweeps.mvp.domain.services.log.ad.AdLogServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.log.ad.model.AdBaseData

/**
 * Maps a resolved business location type to the attempt log call, using the ad data, detail and
 * path captured at construction.
 */
class TrackAttemptFunction(
    val impl: LogAdAttemptEventUseCaseImpl,
    val adData: AdBaseData,
    val eventDetail: String,
    val contentPath: String
) : Function<BaseLogService.CentralBusinessLocationType, Completable> {

    override fun apply(businessLocationType: BaseLogService.CentralBusinessLocationType): Completable {
        // Passes detail before path, the reverse of logFailOver's order; throws if adLogService is
        // not an AdLogServiceImpl.
        return (impl.adLogService as AdLogServiceImpl)
            .logAttempt(adData, eventDetail, contentPath, businessLocationType)
    }
}
