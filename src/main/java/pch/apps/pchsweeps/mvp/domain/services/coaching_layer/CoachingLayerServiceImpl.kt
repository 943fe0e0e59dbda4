/*
 * Decides which coaching-layer event, if any, to show next by walking a three-step sequence whose
 * position is kept in preferences. checkNextInOrder gathers app-load data, EMH credentials, the
 * cached user type and carousel missions into a Bundle. It then reads the configured case order
 * and the stored phase index to choose an EventCase, advancing or finishing the phase as a side
 * effect. Every "nothing to show" outcome is an EventCaseMissingException, which reaches callers
 * as an error of the returned Single. resetExperience rewinds the phase to 1, and resolveEventCase
 * maps a finished content-path card to mission one or two.
 */
package pch.apps.pchsweeps.mvp.domain.services.coaching_layer

import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserCredentials
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission
import pch.apps.pchsweeps.mvp.domain.services.carousel.CarouselService
import pch.apps.pchsweeps.mvp.domain.services.carousel.model.CarouselMissions
import pch.apps.pchsweeps.mvp.domain.services.coaching_layer.exception.EventCaseMissingException
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager
import pch.apps.pchsweeps.utils.AppPref
import pch.apps.pchsweeps.utils.AppPrefImpl
import pch.apps.pchsweeps.mvp.domain.services.coaching_layer.CoachingLayerService.EventCase
import rx.Completable
import rx.Single

internal class CoachingLayerServiceImpl : CoachingLayerService {

    private val appDataService: AppDataService
    private val sessionService: SessionService
    private val carouselService: CarouselService
    /**
     * Holds the phase index shared by all calls: reads go through the underlying prefs and writes
     * through setCoachingLayerCurrentPhaseIndex.
     */
    val appPref: AppPref

    constructor(
        appDataService: AppDataService,
        sessionService: SessionService,
        carouselService: CarouselService,
        appPref: AppPref
    ) {
        this.appDataService = appDataService
        this.sessionService = sessionService
        this.carouselService = carouselService
        this.appPref = appPref
    }

    /**
     * A null cardName can only yield an event in step 1, because steps 2 and 3 reject it. Each
     * successful call moves the stored phase forward, so repeated calls walk the sequence one step
     * at a time.
     */
    override fun checkNextInOrder(cardName: String?): Single<EventCase> {
        return Single.zip(
            appDataService.loadAppLoadManager(false, true)
                .toSingle(),
            sessionService.getCredentials(SessionService.CredentialsType.EMH),
            sessionService.getUserTypeCached()
        ) { appLoadManager, userCredentials, userTypePermission ->
            Triple(appLoadManager, userCredentials, userTypePermission)
        }
            .flatMap { (appLoadManager, userCredentials, userTypePermission) ->
                carouselService.getCurrentCarouselNumber(
                    userCredentials,
                    userTypePermission,
                    appLoadManager
                )
                    .toSingle()
                    .flatMap {
                        // The missions request starts only after the current carousel number call
                        // emits, so a failure there fails the whole chain.
                        carouselService.getCarouselMissions(
                            userCredentials, userTypePermission, appLoadManager
                        ).toSingle()
                    }
                    .map { carouselMissions ->
                        Bundle(
                            appLoadManager,
                            userCredentials,
                            userTypePermission,
                            carouselMissions
                        )
                    }
            }
            .flatMap { bundle ->
                val mission1Info = bundle.carouselMissions?.mission1Info
                // Missing missions or mission info count as 0 completed cards, so users without
                // mission data still go through the phase logic.
                val mission1CompletedCount = mission1Info?.trackerCardCount ?: 0
                val mission2Info = bundle.carouselMissions?.mission2Info
                val mission2CompletedCount = mission2Info?.trackerCardCount ?: 0

                // Example: counts of 2 and 1 give 3 and end the flow here, while 1 and 1 give 2
                // and continue. Throwing inside flatMap becomes onError of the Single.
                if (mission1CompletedCount + mission2CompletedCount > 2) {
                    throw EventCaseMissingException("Coaching Layer experience already completed")
                }

                // Reloads app data with different flags and takes only the first emission. A
                // missing v26Config makes the !! fail, which also ends the Single with an error.
                appDataService.loadAppLoadManager(false, false)
                    .first()
                    .toSingle()
                    .map { appLoadManager ->
                        CoachingLayerCase.fromOrderString(appLoadManager.v26Config!!.coachingLayer.order)
                    }
                .map { coachingLayerCase ->

                    val coachingLayerCurrentPhaseIndex = (appPref as AppPrefImpl).prefs
                        .getInt("COACHING_LAYER_CURRENT_PHASE_INDEX", 1)

                    // The phase index defaults to 1 when nothing is stored yet. Completed is
                    // stored as 99 and lands in the else branch.
                    val userTypePermission = bundle.userTypePermission
                    // Steps 2 and 3 treat both of these permission types as eligible.
                    val isMiniRegPlus =
                        userTypePermission == UserTypePermission.MINI_REG_PLUS ||
                        userTypePermission == UserTypePermission.MINI_TO_FULL_REG_GOLD_LIMBO

                    when(coachingLayerCurrentPhaseIndex) {
                        1 -> {
                            // First step
                            // For Guest users
                            if (bundle.userTypePermission != UserTypePermission.GUEST) {
                                throw EventCaseMissingException("Coaching Layer First step experience affects only Guest users")
                            }

                            // The configured case sets the first event shown to a guest, but it is
                            // always one of these two.
                            val eventCase = when(coachingLayerCase) {
                                CoachingLayerCase.CASE_1,
                                CoachingLayerCase.CASE_2 ->
                                    EventCase.FIRST_TIME_EVENT
                                CoachingLayerCase.CASE_3 ->
                                    EventCase.SUPER_PRIZE_TILE_EVENT_FIRST_CASE
                            }

                            // CASE_3 has only this one step, so it is marked completed at once.
                            // The other cases move on to step 2. A non-guest never reaches this
                            // line, so their phase stays at 1.
                            appPref.setCoachingLayerCurrentPhaseIndex(when(coachingLayerCase) {
                                CoachingLayerCase.CASE_3 -> 99 // CL completed
                                else -> 2
                            })

                            eventCase
                        }
                        2 -> {
                            // Second step
                            // For Mini Reg, Limbo users - complete content path

                            if (!isMiniRegPlus || cardName == null) {
                                throw EventCaseMissingException("Coaching Layer Second step experience affects only Mini Reg or Limbo users who completed a content path")
                            }

                            // In CASE_1 the mission card event comes at step 2 and the super prize
                            // tile at step 3. CASE_2 swaps that order.
                            val eventCase = when(coachingLayerCase) {
                                CoachingLayerCase.CASE_1 ->
                                    resolveEventCase(bundle.carouselMissions!!, cardName)
                                CoachingLayerCase.CASE_2 ->
                                    EventCase.SUPER_PRIZE_TILE_EVENT
                                CoachingLayerCase.CASE_3 -> {
                                    // Writing 99 before throwing sends later calls straight to the
                                    // else branch.
                                    appPref.setCoachingLayerCurrentPhaseIndex(99) // CL completed
                                    throw EventCaseMissingException("Coaching Layer experience already completed")
                                }
                            }
                            // The phase advances only after eventCase has been resolved. If
                            // resolveEventCase throws, the phase stays at 2 and the next call
                            // tries step 2 again.
                            appPref.setCoachingLayerCurrentPhaseIndex(3)
                            eventCase
                        }
                        3 -> {
                            // Third step
                            // For Mini Reg, Limbo users - complete content path

                            if (!isMiniRegPlus || cardName == null) {
                                throw EventCaseMissingException("Coaching Layer Third step experience affects only Mini Reg or Limbo users who completed a content path")
                            }

                            val eventCase = when(coachingLayerCase) {
                                CoachingLayerCase.CASE_1 ->
                                    EventCase.SUPER_PRIZE_TILE_EVENT
                                CoachingLayerCase.CASE_2 ->
                                    resolveEventCase(bundle.carouselMissions!!, cardName)
                                CoachingLayerCase.CASE_3 ->
                                    throw EventCaseMissingException("Coaching Layer experience already completed")
                            }

                            // This is the last step for every case, so the sequence closes here.
                            appPref.setCoachingLayerCurrentPhaseIndex(99) // CL completed

                            eventCase
                        }
                        else -> {
                            throw EventCaseMissingException("Coaching Layer experience already completed")
                        }
                    }

                }
            }
    }

    /**
     * Resets only the stored phase. The completed-card check at the start of checkNextInOrder can
     * still end the flow after a reset.
     */
    override fun resetExperience(): Completable = Completable.fromAction { appPref.setCoachingLayerCurrentPhaseIndex(1) }

    /**
     * Finds the card named cardName whose slotIndex is 99 or 3. It then picks the mission by the
     * carousel range that holds the card's carouselIndex.
     */
    private fun resolveEventCase(carouselMissions: CarouselMissions, cardName: String): EventCase {
        val cardsMatchingContentPathName = carouselMissions.cards
            .filter {
                it.name == cardName
            }

        // When several matching cards qualify, only the first in list order is used.
        val cardWithDefaultSlotIndex =
            cardsMatchingContentPathName.firstOrNull { it.slotIndex == 99 || it.slotIndex == 3 }

        val mission1pos1Carousel = carouselMissions.mission1Info.carouselNumber
        val mission2pos1Carousel = carouselMissions.mission2Info.carouselNumber

        // Mission one covers carousels before its carouselNumber, and mission two covers the next
        // carouselNumber of mission two. Example: with values 2 and 3, mission one is 0..1 and
        // mission two is 2..4. An index of 3 gives MISSION_TWO_CARD_COMPLETE_EVENT, and 5 throws.
        val missionOneCarousels = (0 until mission1pos1Carousel)
        val missionTwoCarousels = (mission1pos1Carousel until (mission1pos1Carousel +
                mission2pos1Carousel))

        val eventCase = if(cardWithDefaultSlotIndex != null) {
            when (cardWithDefaultSlotIndex?.carouselIndex) {
                in missionOneCarousels -> EventCase.MISSION_ONE_CARD_COMPLETE_EVENT
                in missionTwoCarousels -> EventCase.MISSION_TWO_CARD_COMPLETE_EVENT
                else -> throw EventCaseMissingException("Content path is not part of the carousel mission")
            }
        } else {
            // No qualifying card by that name means the card is outside both missions.
            throw EventCaseMissingException("Content path is not part of the carousel mission")
        }

        return eventCase
    }

    /**
     * Carries the zipped inputs from the first stages to the phase logic. carouselMissions may be
     * null here, but resolveEventCase is handed it through !!.
     */
    private data class Bundle(
        val appLoadManager: AppLoadManager,
        val userCredentials: UserCredentials,
        val userTypePermission: UserTypePermission,
        val carouselMissions: CarouselMissions?,
    )
}
