/*
 * Handles a tap on an app-wall offer as one RxJava chain. The chain emits true once the award
 * entry is scheduled and the follow-up work completes, or false when the award service reports
 * nothing was scheduled. After fetching credentials through AppCallBridge, it schedules the entry,
 * marks the offer installed, reads the app-load configuration for a delay, schedules the
 * installed-offer timer event, then logs the tap with the business-location type. Each stage
 * starts only after the previous one succeeds. Any error ends the chain as an error.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.app_wall_v2

import com.robinhood.ticker.TickerUtils
import io.reactivex.Single
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService
import pch.apps.pchsweeps.mvp.domain.services.app_wall_v2.NewAppWallService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.GetASAuthTicket
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.log.CBLUtil
import pch.apps.pchsweeps.mvp.domain.services.log.app_wall_v2.AppWallLogService
import pch.apps.pchsweeps.mvp.domain.services.log.app_wall_v2.AppWallLogServiceImpl
import app.sdk.bridge.AppCallBridge
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserCredentials
import pch.apps.pchsweeps.services.timer.EventsTimerManager

/**
 * CBLUtil supplies getBusinessLocationType, and GetASAuthTicket requires the getAuthTicket
 * override below.
 */
class AppWallOfferSelectUseCaseImpl(
    private val appDataService: AppDataService,
    private val timerManager: EventsTimerManager,
    private val newAppWallService: NewAppWallService,
    private val appWallLogService: AppWallLogService,
    private val sessionService: SessionService
) : AppWallOfferSelectUseCase, CBLUtil, GetASAuthTicket {

    /**
     * Delegates to AppCallBridge. The emitted credentials only gate offerSelected, which reads its
     * EMH credentials from sessionService instead.
     */
    override fun getAuthTicket(sessionService: SessionService): Single<UserCredentials> =
        AppCallBridge.getEmhCredentials(sessionService)

    /**
     * offerId is used only to mark the install, while offerKey and offerSource are used only for
     * logging.
     */
    override fun offerSelected(offerId: Int,
                               offerKey: String,
                               offerSource: String): Single<Boolean> {

        // Nothing downstream runs until this Single succeeds, so a failed ticket fetch ends the
        // use case with an error rather than false.
        return getAuthTicket(sessionService)
            .flatMap {

                // Stage 1: Registers the entry using the EMH credentials.
                TickerUtils.toV2SingleFromV1(sessionService.getCredentials(SessionService.CredentialsType.EMH))
                    .flatMap { newAppWallService.scheduleAwardEntry(it) }
                    .flatMap { result ->

                        if (result.wasScheduled) {

                            // Stage 2: mark offer as installed.
                            newAppWallService
                                .markOfferAsInstalled(offerId)
                                .andThen(
                                    appDataService
                                        .loadAppLoadManager(false, false)
                                        .toSingle().let { TickerUtils.toV2SingleFromV1(it) }
                                        .map { appLoad ->
                                            // Stage 3: Schedule a timer to mark the offer
                                            // as done. Falls back to 90 seconds when no
                                            // delay is configured.
                                            val delay: Long = appLoad.v26Config
                                                ?.appWallConfiguration
                                                ?.entryAwardDelay ?: 90000L

                                            // The value from schedule is ignored by the next
                                            // flatMap, which only waits for this step before
                                            // logging; with no v26Config the delay is 90000. The
                                            // logging step requires appWallLogService to be an
                                            // AppWallLogServiceImpl, because logOfferTapped is
                                            // reached through a cast.
                                            timerManager
                                                .schedule(EventsTimerManager.TimeEvent.APP_WALL_OFFER_INSTALLED, delay)
                                        }
                                        .flatMap {

                                            // Stage 4: Log tapping of the offer.
                                            TickerUtils.toV2SingleFromV1(sessionService.getUserTypeCached())
                                                .flatMap { permissions ->

                                                    val cblType = getBusinessLocationType(permissions, false)

                                                    // The number of offers completed is logged
                                                    // along with the tapped offer.
                                                    (appWallLogService as AppWallLogServiceImpl)
                                                        .logOfferTapped(offerKey,
                                                            offerSource,
                                                            result.completedCounter,
                                                            cblType)
                                                        .andThen(Single.just(true))
                                                }
                                        }
                                )

                        } else {
                            // When the entry was not scheduled, nothing is marked, timed or
                            // logged, and the caller gets false without an error.
                            Single.just(false)
                        }
                    }
            }
    }
}
