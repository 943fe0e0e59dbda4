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
        // The path is logged as the content and the detail as the action name; throws if
        // adLogService is not an AdLogServiceImpl.
        return (impl.adLogService as AdLogServiceImpl)
            .logAttempt(adData, contentPath, eventDetail, businessLocationType)
    }
}
