/*
 * Builds the user's carousel missions and, when a mission is available, records that mission's
 * steps as completed before emitting the missions. getCarouselConfig resolves EMH credentials, the
 * app load manager and the cached user type, then asks the carousel service to build the missions.
 * It passes the first available mission to setUpCarousel, which logs the completion, updates the
 * service and then re-emits the same missions. When autoScroll is set, the limbo user type is
 * invalidated before anything is emitted.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.carousel

import hu.akarnokd.rxjava.interop.RxJavaInterop
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserCredentials
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission
import pch.apps.pchsweeps.mvp.domain.services.carousel.CarouselService
import pch.apps.pchsweeps.mvp.domain.services.carousel.model.CarouselMissions
import pch.apps.pchsweeps.mvp.domain.services.log.CBLUtil
import pch.apps.pchsweeps.mvp.domain.services.log.LogService
import pch.apps.pchsweeps.mvp.domain.services.log.hub.HubLogService
import pch.apps.pchsweeps.mvp.domain.services.log.hub.HubLogServiceImpl
import app.sdk.bridge.AppCallBridge

import rx.Completable
import rx.Observable
import rx.Single

/**
 * mHubLogService must be a HubLogServiceImpl at runtime, because setUpCarousel casts it and any
 * other implementation throws ClassCastException; this instance is also passed to AppCallBridge as
 * the CBLUtil argument.
 */
class CarouselSetUpUseCaseImpl(private val mAppDataService: AppDataService,
                               private val mCarouselService: CarouselService,
                               private val mSessionService: SessionService,
                               private val mLogService: LogService,
                               private val mHubLogService: HubLogService) : CarouselSetUpUseCase, CBLUtil {

    /**
     * Completable.merge subscribes to both log calls at once and fails if either fails.
     * setMissionStepsCompleted starts only after both logs finish, and the unchanged input
     * missions are emitted only after that call completes, so any error skips the emission.
     */
    private fun setUpCarousel(carouselNumber: CarouselMissions.MissionNumber,
                              missionIdKey: String,
                              carouselMissions: CarouselMissions,
                              userTypePermission: UserTypePermission,
                              credentials: UserCredentials): Observable<CarouselMissions>
            = Completable.merge(
            mLogService.logMissionStepsComplete(missionIdKey),
            RxJavaInterop.toV1Completable((mHubLogService as HubLogServiceImpl).trackMissionStepsComplete(missionIdKey,
                    AppCallBridge.centralBusinessLocationWithDefaults(this, userTypePermission))))
            .andThen(
                    mCarouselService.setMissionStepsCompleted(
                            credentials,
                            carouselMissions.getCarouselCount(),
                            carouselNumber.number)).andThen(
                    Observable.just(carouselMissions)
            )

    /**
     * Credentials and user type each come from a single value, but loadAppLoadManager is an
     * Observable, so each app load manager it emits builds the missions again and may trigger
     * setup again.
     */
    override fun getCarouselConfig(): Observable<CarouselMissions>
            = mSessionService.getCredentials(SessionService.CredentialsType.EMH).toObservable().flatMap { credentials ->
        mAppDataService.loadAppLoadManager(false, false).flatMap { appLoadManager ->
            mSessionService.getUserTypeCached().toObservable().flatMap { userTypePermissions ->
                mCarouselService.buildCarouselMissions(
                        credentials,
                        userTypePermissions,
                        appLoadManager,
                        true).flatMap { carouselMissions ->
                    if (carouselMissions.mission1Info.isAvailable) {
                        // Mission 1 is checked first, so if both missions are available, only
                        // mission 1's steps are marked completed.
                        this.setUpCarousel(CarouselMissions.MissionNumber.MISSION1,
                                carouselMissions.mission1Info.globalMissionId,
                                carouselMissions,
                                userTypePermissions,
                                credentials)
                    } else if (carouselMissions.mission2Info.isAvailable) {
                        this.setUpCarousel(CarouselMissions.MissionNumber.MISSION2,
                                carouselMissions.mission2Info.globalMissionId,
                                carouselMissions,
                                userTypePermissions,
                                credentials)
                    } else {
                        // No mission is available, so the missions pass through without any
                        // logging or call to the service.
                        Observable.just(carouselMissions)
                    }
                }.flatMapSingle { carouselMissions ->
                    if (carouselMissions.autoScroll) {
                        // toSingle emits the same missions only after invalidateLimboUserType
                        // completes; if it fails, the stream errors instead.
                        mSessionService.invalidateLimboUserType().toSingle { carouselMissions }
                    } else Single.just(carouselMissions)
                }
            }
        }
    }

}
