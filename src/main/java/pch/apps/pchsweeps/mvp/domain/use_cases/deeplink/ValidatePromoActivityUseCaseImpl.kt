/*
 * Decides whether a deep-link path may open a promo activity for the current user, and logs the
 * outcome. validate first pairs the user type with the app-load data. It then uses EMH credentials
 * to pair the current carousel with the list of all carousels. From these it derives eligibility,
 * carousel turn and completion, and builds a PromoActivityValidation. A last step logs success or
 * failure, swallowing logging errors, and then emits that same validation. getScreensForPermission
 * supplies the screen map both for the result's screen name and for the subscreen check on
 * success.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.deeplink

import pch.apps.pchsweeps.mvp.domain.services.carousel.model.MissionCardImpl
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserPermissionsUtil
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission
import pch.apps.pchsweeps.mvp.domain.services.carousel.CarouselService
import pch.apps.pchsweeps.mvp.domain.services.carousel.model.CarouselMissions
import pch.apps.pchsweeps.mvp.domain.services.carousel.model.CarouselMissionsImpl
import pch.apps.pchsweeps.mvp.domain.services.carousel.model.MissionCard
import pch.apps.pchsweeps.mvp.domain.services.log.LogService
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager
import pch.apps.pchsweeps.mvp.model.app_load.Screen
import pch.apps.pchsweeps.utils.AppPref
import rx.Completable
import rx.Single
import timber.log.Timber

/**
 * Paths with this prefix are subscreen links. No screen name is looked up for them, and on success
 * the text after the prefix is checked against the screen map.
 */
private const val PROMO_SUBSCREEN_PREFIX = "PATH_SUBSCREEN_"

/**
 * Holds no state of its own, so each validate call reads session, app-load and carousel data
 * afresh from the injected services.
 */
class ValidatePromoActivityUseCaseImpl(private val appPref: AppPref,
                                       private val appDataService: AppDataService,
                                       private val sessionService: SessionService,
                                       private val carouselService: CarouselService,
                                       private val logService: LogService) : ValidatePromoActivityUseCase {

    /**
     * Errors from the session, app-load or carousel sources fail the returned Single. Errors from
     * the logging calls never do.
     */
    override fun validate(path: String, referrer: String): Single<ValidatePromoActivityUseCase.PromoActivityValidation> {

        // zip waits for both sources and fails if either fails, so no validation is built without
        // both the user type and the app-load data.
        return Single.zip(sessionService.getUserType(), appDataService.loadAppLoadManager(false, false).toSingle()) { userType, appLoad ->
            SessionHolder(appLoad, userType)
        }
                .flatMap { (appLoadManager, userType) ->
                    // Pairs the user's current carousel with all of the user's carousels
                    sessionService.getCredentials(SessionService.CredentialsType.EMH)
                            .flatMap { credentials ->
                                val allCarousels = carouselService.getAllCarouselMissions(appLoadManager, userType)

                                // The current carousel depends on the credentials, while the full
                                // list needs only the app load and user type; both are zipped
                                // below.
                                val currentCarouselMissions = carouselService.getCarouselMissions(credentials, userType, appLoadManager)
                                        .toSingle()

                                Single.zip(allCarousels, currentCarouselMissions) { carousels, currentCarousel ->
                                    CarouselsHolder(currentCarousel, carousels)
                                }
                            }
                            .map { (currentCarousels, allCarousels) ->
                                val content = appLoadManager.mapContent?.get(path)
                                // True when the path has no content entry, when that entry does
                                // not require an eligibility check, or when its entryEligibility
                                // equals the user type's label.
                                val eligible = content == null || !content.checkEligibility() || content.entryEligibility == userType.label

                                // Stays null unless the path's card sits in the carousel whose
                                // carouselId equals the current carousel's.
                                var pathOnHand: MissionCard? = null

                                // First carousel holding a card for the path; the card is kept only if it is in the current carousel
                                val carousel = allCarousels.firstOrNull { carousel ->
                                    val cardForPath = carousel.cards.firstOrNull { card ->
                                        card.name == path
                                    }

                                    // Carousels are matched by carouselId, read through the Impl
                                    // casts.
                                    if (cardForPath != null &&
                                            (carousel as CarouselMissionsImpl).carouselId == (currentCarousels as CarouselMissionsImpl).carouselId) {
                                        pathOnHand = cardForPath
                                    }
                                    // The predicate only asks whether the carousel holds the card.
                                    // The search therefore stops at the first carousel containing
                                    // the path even when it is not the current one, and pathOnHand
                                    // then stays null.
                                    cardForPath != null
                                }

                                // True when no carousel holds the path. Otherwise the found
                                // carousel must be the current one and the card's slotIndex must
                                // be neither 100 nor 102. For example, if the card is found in a
                                // non-current carousel, this is false.
                                val nextInTurn = carousel == null ||
                                        (carousel.carouselId == currentCarousels.carouselId &&
                                                pathOnHand?.slotIndex != 100 &&
                                                pathOnHand?.slotIndex != 102)

                                // Same map lookup as content above; a null map or a missing path
                                // gives null.
                                val contentOfSlot = appLoadManager.mapContent?.get(path)

                                // Null content yields null here, which is not 3, so an unknown
                                // path never counts as completed.
                                val completed = contentOfSlot?.get_status() == 3

                                // Debug log of the two checks, with the card's carouselIndex or
                                // "No match".
                                timber.log.Timber.d("Promo validation result:\n" +
                                        "Eligibility: $eligible\n" +
                                        "Carousel Check: $nextInTurn\n" +
                                        "Card Index: ${pathOnHand?.carouselIndex ?: "No match"}")

                                // Takes mission1Info's globalMissionId when the card's relative
                                // mission is MISSION1, and mission2Info's otherwise. It is an
                                // empty string when no card was kept or the chosen info or id is
                                // missing.
                                val relativeMissionIdOfSlot = pathOnHand?.let { pathOnHummingNow ->
                                    if ((pathOnHummingNow as MissionCardImpl).relativeMissionByCarousel == CarouselMissions.MissionNumber.MISSION1) {
                                        (carousel as CarouselMissionsImpl?)?.mission1Info?.globalMissionId ?: ""
                                    } else {
                                        (carousel as CarouselMissionsImpl?)?.mission2Info?.globalMissionId ?: ""
                                    }
                                } ?: ""
                                // Valid only when eligible, next in turn and not completed. The
                                // carousel count falls back to -1 when no carousel holds the path,
                                // and the path type falls back to an empty string when there is no
                                // content.
                                ValidatePromoActivityUseCase.PromoActivityValidation(eligible &&
                                        nextInTurn &&
                                        !completed,
                                        pathOnHand,
                                        carousel?.getCarouselCount() ?: -1,
                                        relativeMissionIdOfSlot,
                                        content?.get_pch_app_content_path_type() ?: "",
                                        getScreensForPermission(appLoadManager, userType).let { screens ->
                                            if (!path.startsWith(PROMO_SUBSCREEN_PREFIX)) {
                                                // Finds the first screen, in the map's value order,
                                                // with a content item whose action path equals the
                                                // path, and uses that screen's name, or null if none
                                                // matches. The selected screen map is expected to be
                                                // non-null here.
                                                screens!!
                                                        .values
                                                        .find { screen ->
                                                            screen._content?._items?.find { pathItem ->
                                                                pathItem._actionPath == path
                                                            } != null
                                                        }?._name
                                            } else {
                                                // Subscreen paths carry no screen name in the
                                                // result.
                                                null
                                            }
                                        })
                            }
                            .flatMap { res ->
                                // Logs promo launch success or failure before emitting the validation
                                res.run {
                                    // Attribution values are read from preferences when the log is
                                    // written, not when validation starts.
                                    val mediaSource = appPref.getAfMediaSource()
                                    val campaign = appPref.getAfCampaign()
                                    val userTypeStr = userType.name

                                    // Either branch yields a Completable that never fails, and
                                    // toSingle then emits the unchanged validation once it
                                    // completes.
                                    if (this.isValid) {
                                        logService
                                                .logPromoSuccess(referrer, mediaSource, campaign, userTypeStr)
                                                .onErrorComplete {
                                                    Timber.e(it, "error trying to log Promo System Launch Success")
                                                    true
                                                }
                                                .andThen(
                                                        getScreensForPermission(appLoadManager, userType).let { allScreens ->
                                                            if (path.startsWith(PROMO_SUBSCREEN_PREFIX)) {
                                                                // For example, "PATH_SUBSCREEN_rewards" becomes
                                                                // "rewards", which must be a key of the
                                                                // permission-selected screen map before a tap is
                                                                // logged.
                                                                val subScreenPath = path.substring(PROMO_SUBSCREEN_PREFIX.length)
                                                                if (allScreens!!.containsKey(subScreenPath)) {
                                                                    // The hub tile tap is logged with the full path,
                                                                    // prefix included, and its errors are swallowed the
                                                                    // same way.
                                                                    logService
                                                                            .logHubTileTap(path)
                                                                            .onErrorComplete {
                                                                                Timber.e(it, "error trying to track deeplink to subscreen")
                                                                                true
                                                                            }
                                                                } else {
                                                                    // An unknown subscreen logs nothing more, but the
                                                                    // validation is still emitted.
                                                                    Completable.complete()
                                                                }
                                                            } else {
                                                                // Ordinary paths need only the success log.
                                                                Completable.complete()
                                                            }
                                                        }
                                                )
                                    } else {
                                        // Every failure uses the same reason text, whichever of
                                        // eligibility, turn or completion failed.
                                        logService
                                                .logPromoFail("User not eligible for path",
                                                        referrer,
                                                        mediaSource,
                                                        campaign,
                                                        userTypeStr)
                                                .onErrorComplete {
                                                    Timber.e(it, "error trying to log Promo System Launch Failure")
                                                    true
                                                }
                                    }
                                }.toSingle { res }
                            }
                }
    }

    /**
     * Users for whom UserPermissionsUtil grants permission get the full-registration screen map;
     * all others get the mini-registration map. Either map may be null.
     */
    private fun getScreensForPermission(appLoadManager: AppLoadManager,
                                        userType: UserTypePermission): Map<String, Screen>? {

        return if (UserPermissionsUtil.hasPermission(userType)) {
            appLoadManager.fullRegScreensMap
        } else {
            appLoadManager.miniRegScreensMap
        }
    }

    /**
     * Destructured in flatMap so later steps can reach the app load and user type without nesting.
     */
    private data class SessionHolder(val appLoadManager: AppLoadManager, val userType: UserTypePermission)

    /**
     * Order matters when destructuring: the current carousel comes first, then the list of all
     * carousels.
     */
    private data class CarouselsHolder(val currentCarousel: CarouselMissions,
                                       val allCarousels: List<CarouselMissions>)
}
