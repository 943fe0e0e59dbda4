/*
 * Marks a content path as completed and returns the loaded AppLoadManager, the next coaching-layer
 * event case (or null) and, outside testing mode, the redirect data value as a string. The chain
 * starts from the EMH credentials, and the carousel service decides from the credentials' gmt
 * whether testing mode is on. In testing mode, only the in-memory content status changes.
 * Otherwise the code fetches redirect data, saves the carousel preference and, on the user's first
 * registration day, logs day-0 card and mission analytics before it asks the coaching layer for
 * the next event.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.carousel

import hu.akarnokd.rxjava.interop.RxJavaInterop
import android.text.format.DateUtils
import kotlin.Triple
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService.ContentPathProperties.REDIRECT_CONTENT_PATH
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService.CredentialsType
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission
import pch.apps.pchsweeps.mvp.domain.services.carousel.CarouselService
import pch.apps.pchsweeps.mvp.domain.services.carousel.model.MissionInfo
import pch.apps.pchsweeps.mvp.domain.services.coaching_layer.CoachingLayerService
import pch.apps.pchsweeps.mvp.domain.services.coaching_layer.CoachingLayerService.EventCase
import pch.apps.pchsweeps.mvp.domain.services.coaching_layer.exception.EventCaseMissingException
import pch.apps.pchsweeps.mvp.domain.services.log.LogService
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager
import pch.apps.pchsweeps.persistence.cloud_variables.CloudVariablesDao
import pch.apps.pchsweeps.persistence.cloud_variables.exception.RxMissingCloudVariableException
import pch.apps.pchsweeps.utils.TimeUtils
import rx.Completable
import rx.Single
import timber.log.Timber

/**
 * Holds no mutable state of its own. Every call to execute builds a fresh Rx chain over the six
 * injected collaborators, and nothing runs until a caller subscribes.
 */
class ContentPathCompletedUseCaseImpl(
        private val appDataService: AppDataService,
        private val sessionService: SessionService,
        private val carouselService: CarouselService,
        private val logService: LogService,
        private val coachingLayerService: CoachingLayerService,
        private val cloudVariablesDao: CloudVariablesDao
) : ContentPathCompletedUseCase {

  /**
   * The Triple holds the AppLoadManager, the next EventCase or null when the coaching layer
   * reports none, and the redirect data value as a String or null, which is always null in testing
   * mode. Any error not handled inside the chain fails the returned Single.
   */
  override fun execute(contentPath: String): Single<Triple<AppLoadManager, EventCase?, String?>> {
    // Credentials come first because every later step needs them: the gmt check, the carousel
    // preference, the cloud-variable reads and the carousel queries.
    return sessionService
        .getCredentials(CredentialsType.EMH)
        .flatMap { userCredentials ->
          carouselService
              .isGmtAvailable(userCredentials.gmt)
              .flatMap { testingModeOn ->
                if (testingModeOn) {
                  // Testing mode: only the local content status is updated.
                  appDataService
                      .loadAppLoadManager(false, false)
                      .map { appLoadManager ->
                        appLoadManager.mapContent?.get(contentPath)?.set_status(99)
                        // The manager comes back even when contentPath has no entry in mapContent,
                        // so a missing content entry leaves the result unchanged rather than
                        // failing.
                        appLoadManager
                      }
                      .last()
                      .toSingle()
                      .flatMap { appLoadManager ->
                        coachingLayerService
                            .checkNextInOrder(contentPath)
                            .map { eventCase ->
                              Triple<AppLoadManager, EventCase?, String?>(appLoadManager, eventCase, null)
                            }
                            .onErrorReturn { error ->
                              if (error is EventCaseMissingException)
                                  // A missing next event is not treated as a failure. The caller
                                  // gets the manager with a null event case, and any other
                                  // coaching-layer error is rethrown.
                                  Triple<AppLoadManager, EventCase?, String?>(appLoadManager, null, null)
                              else
                                throw error
                            }
                      }
                } else {
                  // last().toSingle() keeps only the final AppLoadManager that the load emits. In
                  // RxJava 1, an Observable that completes without emitting makes last() signal
                  // NoSuchElementException.
                  appDataService
                      .loadAppLoadManager(false, true)
                      .last()
                      .toSingle()
                      .flatMap { appLoadManager ->
                        appDataService
                            .fetchContentPathData(REDIRECT_CONTENT_PATH, contentPath)
                            .toSingle()
                            .flatMap { data ->
                              carouselService
                                  .setCarouselPref(userCredentials, contentPath)
                                  .andThen(
                                      sessionService
                                          .getUserTypeCached()
                                          .flatMapCompletable { userTypePermission ->
                                            when (userTypePermission) {
                                              // Both of these user types read only the first
                                              // cloud-variable key. They never fall back to the
                                              // second key, unlike FULL_REG_GOLD.
                                              UserTypePermission.MINI_REG_PLUS,
                                              UserTypePermission.MINI_TO_FULL_REG_GOLD_LIMBO ->
                                                  RxJavaInterop.toV1Single(cloudVariablesDao.getVariable<String>(
                                                      userCredentials,
                                                      "pchApp.firstTimeUser.UMiniRegPlus_Date"))
                                              // Example: when the first key holds "" this branch
                                              // reads the second key. When the first key holds any
                                              // non-empty text, that text is used as it is.
                                              UserTypePermission.FULL_REG_GOLD ->
                                                  RxJavaInterop.toV1Single(cloudVariablesDao.getVariable<String>(
                                                          userCredentials,
                                                          "pchApp.firstTimeUser.UMiniRegPlus_Date"))
                                                      .flatMap { firstTimeRegDate ->
                                                        // Fall back to the full registration date only
                                                        // when no mini-reg-plus date is stored.
                                                        if (firstTimeRegDate.isEmpty()) {
                                                          // If this second key is absent, its
                                                          // RxMissingCloudVariableException falls through to
                                                          // the onErrorReturn below, which turns it into ""
                                                          // and so skips all day-0 logging.
                                                          RxJavaInterop.toV1Single(cloudVariablesDao.getVariable<String>(
                                                              userCredentials,
                                                              "pchApp.firstTimeUser.UFullReg_Date"))
                                                        } else {
                                                          Single.just(firstTimeRegDate)
                                                        }
                                                      }
                                              else -> {
                                                Timber.d("Cloud Variable: First Time Registration Date is missing")
                                                // An empty date acts as "no registration date", so
                                                // every other user type completes without reading
                                                // cloud variables or logging anything.
                                                Single.just("")
                                              }
                                            }
                                                .onErrorReturn { error ->
                                                  if (error is RxMissingCloudVariableException)
                                                      ""
                                                  else
                                                      throw error
                                                }
                                                .flatMapCompletable { firstTimeRegDate ->
                                                  if (firstTimeRegDate.isNullOrEmpty()) {
                                                    // Empty or null dates end the analytics step at
                                                    // once, so setCarouselPref still counts as done and
                                                    // the chain goes on to the coaching-layer lookup.
                                                    Completable.complete()
                                                  } else {
                                                    // TimeUtils.parseDate turns the stored text into a
                                                    // Calendar. DateUtils.isToday then compares its
                                                    // millisecond time against the device's current
                                                    // local day.
                                                    val firstTimeRegCalendar =
                                                        TimeUtils.parseDate(firstTimeRegDate)
                                                    // Day-0 logging happens only when the registration
                                                    // date falls on today. Any other day skips both log
                                                    // calls.
                                                    if (DateUtils.isToday(
                                                        firstTimeRegCalendar!!.time)) {
                                                      // The current carousel number is read here and again
                                                      // for the mission check. The two checks are
                                                      // independent, so a count of 1 on either read lets
                                                      // that check's logging run.
                                                      carouselService
                                                          .getCurrentCarouselNumber(
                                                              userCredentials,
                                                              userTypePermission,
                                                              appLoadManager)
                                                          .toSingle()
                                                          .flatMap { impressionsCount ->
                                                            if (impressionsCount != null &&
                                                                impressionsCount == 1)
                                                                // Missions are fetched only when the carousel number
                                                                // is exactly 1. Any other value, or null, yields -1,
                                                                // which can never equal 3, so no log is written.
                                                                carouselService
                                                                    .getCarouselMissions(
                                                                        userCredentials,
                                                                        userTypePermission,
                                                                        appLoadManager)
                                                                    .toSingle()
                                                                    .map { carouselMissions ->
                                                                      carouselMissions.cards.count {
                                                                        // Counts cards whose slotIndex is 99 or 3. Example:
                                                                        // slot indices 99, 3, 5 and 99 give a count of 3,
                                                                        // which triggers the log below, while four matches
                                                                        // would not.
                                                                        val slotIndex = it.slotIndex
                                                                        slotIndex == 99 || slotIndex == 3
                                                                      }
                                                                    }
                                                            else Single.just(-1)
                                                          }
                                                          .flatMapCompletable { cardsCompleted ->
                                                            if (cardsCompleted != null &&
                                                                cardsCompleted == 3) {
                                                              // Runs only for an exact count of 3. This
                                                              // Completable must finish before the mission check
                                                              // starts, and any error it signals fails the whole
                                                              // execute Single.
                                                              logService.log3CardCompletesDay0()
                                                            } else {
                                                              Completable.complete()
                                                            }
                                                          }
                                                          .andThen(
                                                              carouselService
                                                                  .getCurrentCarouselNumber(
                                                                      userCredentials,
                                                                      userTypePermission,
                                                                      appLoadManager)
                                                                  .toSingle()
                                                                  .flatMap { impressionsCount ->
                                                                    if (impressionsCount != null &&
                                                                        impressionsCount == 1)
                                                                        // The missions are fetched again here rather than
                                                                        // reused from the card count, so two requests go out
                                                                        // whenever the carousel number is 1.
                                                                        carouselService
                                                                            .getCarouselMissions(
                                                                                userCredentials,
                                                                                userTypePermission,
                                                                                appLoadManager)
                                                                            .toSingle()
                                                                            .map { carouselMissions ->
                                                                              if (carouselMissions
                                                                                      .mission1Info
                                                                                      .getBonusStatusValue() ==
                                                                                      MissionInfo
                                                                                          .BonusStatus
                                                                                          .BONUS_COMPLETED
                                                                              )
                                                                                  // Only mission1Info is inspected. Its
                                                                                  // globalMissionId is returned solely when its bonus
                                                                                  // status value equals BONUS_COMPLETED, and in every
                                                                                  // other case the result is null.
                                                                                  carouselMissions
                                                                                      .mission1Info
                                                                                      .globalMissionId
                                                                              else null
                                                                            }
                                                                    else Single.just<String?>(null)
                                                                  }
                                                                  .flatMapCompletable { missionId ->
                                                                    if (missionId != null)
                                                                        // A null id, from either the carousel-number check
                                                                        // or the bonus-status check, skips the mission log.
                                                                        logService
                                                                            .logMissionCompleteDay0(missionId)
                                                                    else Completable.complete()
                                                                  })
                                                    } else {
                                                      Completable.complete()
                                                    }
                                                  }
                                                }
                                          })
                                  .toSingle { appLoadManager }
                                  .flatMap { dataLoaded ->
                                    coachingLayerService.checkNextInOrder(contentPath)
                                        .map { eventCase ->
                                          Triple<AppLoadManager, EventCase?, String?>(
                                              appLoadManager,
                                              eventCase,
                                              data.value?.toString())
                                        }
                                        .onErrorReturn { error ->
                                          if (error is EventCaseMissingException)
                                              // Even without a next event case, the redirect data
                                              // value is still returned alongside the manager, so
                                              // callers can act on it independently of coaching.
                                              Triple<AppLoadManager, EventCase?, String?>(
                                                  appLoadManager, null, data.value?.toString())
                                          else
                                            throw error
                                        }
                                  }
                            }
                      }
                }
              }
        }
  }
}
