/*
 * Maps a promo-link validation result to a Single that first runs up to three logging Completables
 * and then emits the same validation unchanged. A carousel event is logged when a mission card is
 * present, an exclusive-sweep start event when the content type is "Sweepstakes", and a wall-tile
 * deep-link event when a screen key is present. Invalid results skip all logging.
 */
package pch.apps.pchsweeps.mvp.presenter

import app.sdk.bridge.AppCallBridge
import hu.akarnokd.rxjava.interop.RxJavaInterop
import pch.apps.pchsweeps.mvp.domain.services.carousel.model.MissionCardImpl
import pch.apps.pchsweeps.mvp.domain.services.log.exclusive_sweep.ExclusiveSweepLogServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.log.hub.model.CarouselCardProperties
import pch.apps.pchsweeps.mvp.domain.use_cases.deeplink.ValidatePromoActivityUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.exclusive_sweeps.ExclusiveSweepEventsUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.track.TrackWallTileUseCase
import rx.Completable
import rx.Single
import rx.functions.Func1

internal class CheckPromoLinkValidationSingle1<T, R>(
        private val presenter: MainActivityPresenterImpl,
        private val deepLink: String
) : Func1<T, R> {

    override fun call(t: T): R {
        val validation = t as ValidatePromoActivityUseCase.PromoActivityValidation

        // Both branches return a Single of the validation cast to R, so downstream always receives
        // the original validation.
        return when {
            validation.isValid -> {
                val missionCard = validation.missionCard
                val carouselCompletable = when (missionCard) {
                    null -> Completable.complete()
                    else -> {
                        // The card must be a MissionCardImpl to read missionIndex; any other
                        // MissionCard type throws ClassCastException here.
                        val cardProperties = CarouselCardProperties(
                                indexNumber = (missionCard as MissionCardImpl).missionIndex,
                                globalMissionID = validation.globalMissionID,
                                name = missionCard.name,
                                type = missionCard.contentPathType
                        )

                        val params = HashMap<String, String>()
                        params["Name"] = missionCard.name
                        params["Source"] = "deeplink"
                        presenter.carouselEventsUseCase
                                .logCarouselEvent("MissionCardStartDeepLink", missionCard.relativeMissionByCarousel, params, cardProperties)
                    }
                }

                // The sweep log returns an RxJava 2 Completable, converted to RxJava 1 so it can
                // be merged with the others.
                val sweepCompletable = when (validation.contentType) {
                    "Sweepstakes" -> RxJavaInterop.toV1Completable((presenter.exclusiveSweepEventsUseCase as ExclusiveSweepEventsUseCaseImpl)
                            .logExclusiveSweepEvent(ExclusiveSweepLogServiceImpl.EventTypes.EXCLUSIVE_SWEEP_START, deepLink))
                    else -> Completable.complete()
                }

                val trackDeepLinkEventCompletable = when (val key = validation.screenKey) {
                    null -> Completable.complete()
                    // 48 marks the two trailing arguments that take their defaults
                    else -> RxJavaInterop.toV1Completable(with(AppCallBridge) { presenter.trackWallTileUseCase.trackWallTileEventWithDefaults(TrackWallTileUseCase.Type.TILE_START_DEEP_LINK,
                            deepLink, key, null) })
                }

                // Merge runs all three together and completes once every one completes; an error
                // from any of them fails the Single, so the validation is not emitted.
                val completable = Completable.merge(carouselCompletable, sweepCompletable, trackDeepLinkEventCompletable)
                completable.andThen(Single.just(validation)) as R
            }

            else -> Single.just(validation) as R
        }
    }
}
