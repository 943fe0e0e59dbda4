/*
 * Turns a carousel card event name into calls on two logging services, plus clearing of stored
 * content paths. logCarouselEvent first fetches EMH credentials, then the cached user type, then
 * the carousel number for the card's global mission id. Each lookup is nested inside the previous
 * one, so all three values are ready together before handleCarouselEvent chooses the work by event
 * name. Within a branch, Completable.merge runs the LogService and hub calls side by side, while
 * andThen orders the steps. For bonus completion, a steps-completed flag kept by CarouselService
 * decides whether steps completion is logged and recorded first.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.carousel

import hu.akarnokd.rxjava.interop.RxJavaInterop

import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserCredentials
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission
import pch.apps.pchsweeps.mvp.domain.services.carousel.CarouselService
import pch.apps.pchsweeps.mvp.domain.services.carousel.model.CarouselMissions
import pch.apps.pchsweeps.mvp.domain.services.log.LogService
import pch.apps.pchsweeps.mvp.domain.services.log.hub.HubLogService
import pch.apps.pchsweeps.mvp.domain.services.log.hub.HubLogServiceImpl
import app.sdk.bridge.AppCallBridge
import pch.apps.pchsweeps.mvp.domain.services.log.hub.model.CarouselCardProperties

import rx.Completable

class CarouselEventsUseCaseImpl(
        private val mLogService: LogService,
        private val mAppDataService: AppDataService,
        private val mCarouselService: CarouselService,
        private val mSessionService: SessionService,
        private val mHubLogService: HubLogService
) : CarouselEventsUseCase {

    /**
     * Produces the work lazily as a chain of flatMapCompletable steps, and the chain ends in
     * handleCarouselEvent.
     */
    override fun logCarouselEvent(
            carouselEvent: String,
            relativeMissionNumberByCarousel: CarouselMissions.MissionNumber,
            params: Map<String, Any>?,
            carouselCardProperties: CarouselCardProperties
    ): Completable {

        // If any of the three lookups fails, the returned Completable ends with that error and
        // handleCarouselEvent is never reached.
        return mSessionService
                .getCredentials(SessionService.CredentialsType.EMH)
                .flatMapCompletable { credentials ->

                    mSessionService
                            .getUserTypeCached()
                            .flatMapCompletable { userTypePermissions ->

                                mCarouselService
                                        .convertGlobalMissionId(carouselCardProperties.globalMissionID)
                                        .flatMapCompletable { carouselNumber ->
                                            handleCarouselEvent(
                                                    carouselEvent,
                                                    relativeMissionNumberByCarousel,
                                                    carouselNumber,
                                                    params,
                                                    carouselCardProperties,
                                                    userTypePermissions,
                                                    credentials
                                            )
                                        }
                            }
                }
    }

    // ----------------------------
    // region Private
    // ----------------------------

    private fun handleCarouselEvent(
            carouselEvent: String,
            relativeMissionNumberByCarousel: CarouselMissions.MissionNumber,
            carouselNumber: Int,
            params: Map<String, Any>?,
            carouselCardProperties: CarouselCardProperties,
            userTypePermission: UserTypePermission,
            userCredentials: UserCredentials
    ): Completable {

        // Every log call below is keyed by this global id, while carouselNumber is only used by
        // the bonus branch to read and store the steps flag.
        val globalMissionId = carouselCardProperties.globalMissionID

        // Names are matched exactly and case-sensitively, so callers must pass them as written
        // here, such as "MissionTrakerClick". Both start events log the start to both services
        // together. Only the plain "MissionCardStart" clears the promo-origin content path for the
        // card name first, and the deep-link variant skips that clearing.
        return when (carouselEvent) {

            "MissionCardStart", "MissionCardStartDeepLink" -> {

                (if (carouselEvent == "MissionCardStart")
                    clearContentPath(
                            AppDataService.ContentPathProperties.PROMO_ORIGIN,
                            carouselCardProperties.name)
                else Completable.complete())
                        .andThen(Completable.merge(
                                mLogService.logCarouselMissionStart(
                                        globalMissionId,
                                        params),
                                RxJavaInterop.toV1Completable((mHubLogService as HubLogServiceImpl).trackCarouselCardStart(
                                        carouselCardProperties,
                                        AppCallBridge.centralBusinessLocationWithDefaults(this, userTypePermission)))
                        ))
            }

            "MissionCardComplete" -> {

                // Completion is logged to both services first. The promo-origin path is cleared
                // only after both logs succeed, so a failed log leaves the stored paths in place.
                Completable.merge(
                        mLogService.logCarouselMissionComplete(
                                globalMissionId,
                                params),
                        RxJavaInterop.toV1Completable((mHubLogService as HubLogServiceImpl).trackCarouselCardComplete(
                                carouselCardProperties,
                                AppCallBridge.centralBusinessLocationWithDefaults(this, userTypePermission)))
                ).andThen(Completable.merge(
                        clearContentPath(
                                AppDataService.ContentPathProperties.PROMO_ORIGIN,
                                carouselCardProperties.name
                        ),
                        // Clear the deep link as well
                        carouselCardProperties.redirectName?.let {
                            // The redirect content path is cleared only when the card has a
                            // redirectName; a null name contributes an already complete step.
                            clearContentPath(
                                    AppDataService.ContentPathProperties.REDIRECT_CONTENT_PATH,
                                    it
                            )
                        } ?: Completable.complete()
                ))
            }

            "MissionStepsComplete" -> Completable.complete()

            "MissionBonusComplete" -> {
                // Looks up the stored steps-completed flags for this user and carousel before
                // deciding whether steps completion still has to be logged.
                mCarouselService
                        .getMissionsStepsCompletedEventStatus(userCredentials, carouselNumber)
                        .flatMapCompletable { status ->

                            // Steps completion of this mission was already logged
                            val stepsCompleted = if (relativeMissionNumberByCarousel.number != 1)
                                // Any mission number other than 1 reads the second mission's flag.
                                // For example, number 1 reads mission1StepsCompletedEventStatus,
                                // and 2 reads mission2StepsCompletedEventStatus.
                                status!!.mission2StepsCompletedEventStatus
                            else status!!.mission1StepsCompletedEventStatus

                            // When the flag is already set, steps completion was logged earlier,
                            // so only the bonus is logged.
                            if (stepsCompleted) {

                                // Logs bonus completion and full mission completion together, and
                                // neither one waits for the other.
                                Completable.merge(
                                        mLogService.logMissionBonusComplete(
                                                globalMissionId,
                                                params
                                        ),
                                        RxJavaInterop.toV1Completable((mHubLogService as HubLogServiceImpl).trackMissionFullComplete(
                                                globalMissionId,
                                                AppCallBridge.centralBusinessLocationWithDefaults(this, userTypePermission)
                                        ))
                                )
                            } else {

                                // First logs steps completion, then stores the flag through
                                // setMissionStepsCompleted, then logs the bonus. The flag is
                                // stored only after the steps logs succeed. A later bonus event
                                // for the same mission then takes the branch above and does not
                                // log steps completion again.
                                Completable.merge(
                                        mLogService.logMissionStepsComplete(
                                                globalMissionId
                                        ),
                                        RxJavaInterop.toV1Completable((mHubLogService as HubLogServiceImpl).trackMissionStepsComplete(
                                                globalMissionId,
                                                AppCallBridge.centralBusinessLocationWithDefaults(this, userTypePermission)
                                        ))
                                ).andThen(
                                        mCarouselService.setMissionStepsCompleted(
                                                userCredentials,
                                                carouselNumber,
                                                relativeMissionNumberByCarousel.number
                                        ).andThen(Completable.merge(
                                                mLogService.logMissionBonusComplete(
                                                        globalMissionId,
                                                        params
                                                ),
                                                RxJavaInterop.toV1Completable(mHubLogService.trackMissionFullComplete(
                                                        globalMissionId,
                                                        AppCallBridge.centralBusinessLocationWithDefaults(this, userTypePermission)
                                                ))
                                        ))
                                )
                            }
                        }
            }

            "MissionTrakerClick" -> {

                // A tracker tap only logs to both services together and leaves the content paths
                // untouched.
                Completable.merge(
                        mLogService.logMissionTrackerTap(globalMissionId),
                        RxJavaInterop.toV1Completable((mHubLogService as HubLogServiceImpl).trackMissionTrackerTap(
                                globalMissionId,
                                AppCallBridge.centralBusinessLocationWithDefaults(this, userTypePermission)
                        ))
                )
            }

            else -> Completable.complete()
        }
    }

    /**
     * Delegates directly to AppDataService, so the property selects which stored path kind is
     * cleared, and the name selects the entry.
     */
    private fun clearContentPath(properties: AppDataService.ContentPathProperties, contentPathName: String) :
            Completable = mAppDataService.clearContentPath(
            properties,
            contentPathName
    )
}
