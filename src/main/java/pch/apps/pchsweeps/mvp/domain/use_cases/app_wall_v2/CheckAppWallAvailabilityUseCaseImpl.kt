/*
 * Decides whether the app wall may be offered by running three loads at once: the app load
 * configuration after fetching an access token, the app wall result from loadAppWall, and the
 * user's opt-out count fetched with authenticated credentials. Single.zip waits for all three and
 * bundles them into a ResultWrapper. The result is saved only when the answer is true. A
 * MissingOffersException becomes false, and every other error still fails the Single.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.app_wall_v2

import io.reactivex.Single
import io.reactivex.functions.Function3

import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService
import pch.apps.pchsweeps.mvp.domain.services.app_wall_v2.NewAppWallService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.use_cases.app_wall_v2.exception.MissingOffersException
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager
import pch.apps.pchsweeps.persistence.app_wall_v2.model.AppWallResult
import pch.apps.pchsweeps.utils.AdvertisingIdClientHelper

class CheckAppWallAvailabilityUseCaseImpl(
  private val newAppWallService: NewAppWallService,
  private val sessionService: SessionService,
  private val advertisingIdClientHelper: AdvertisingIdClientHelper,
  private val appDataService: AppDataService
) : CheckAppWallAvailabilityUseCase, GetAppsAndScoreBoard {

  override fun isAvailable(
    apps: Int,
    cbl: String?
  ): Single<Boolean> {
    // Single.zip fails as soon as any one source fails, so every load error reaches the
    // onErrorReturn below.
    return Single.zip(
      sessionService.getAccessToken(false)
        .flatMapObservable { appDataService.loadAppLoadManager(false, false) }
        .toSingle()
        .applySingleHandler(),
      loadAppWall(this.newAppWallService, this.sessionService, this.advertisingIdClientHelper, false),
      getAuthenticatedUserCredentials(sessionService)
        .flatMap { credentials ->
          //  GET optOutCount
          newAppWallService.getOptOutCounter(credentials)
        },
      Function3<AppLoadManager, AppWallResult, Int, ResultWrapper> { appLoad, result, currentOptOutCounter ->
        val dailyOptOutLimit = appLoad.v26Config?.appWallConfiguration?.dailyOptOutLimit ?: 2
        // The limit falls back to 2 when the configuration chain has no dailyOptOutLimit.
        ResultWrapper(result, dailyOptOutLimit, currentOptOutCounter)
      })
      .flatMap { resultWrapper ->
        /*
          check if daily limit has been reached, if yes return false
          if limit was not reached, return true and save apps
         */
        if (resultWrapper.currentOptOutCounter < resultWrapper.dailyOptOutLimit &&
            !resultWrapper.result.scoreBoard.completed) {
          // With a limit of 2, counts 0 and 1 save the result and then emit true. A count of 2 or
          // more, or a completed scoreboard, emits false without saving.
          newAppWallService.saveResult(resultWrapper.result)
              .andThen(Single.just(true))
        } else {
          Single.just(false)
        }
      }
      .onErrorReturn {
        // Throwing inside onErrorReturn fails the Single with that same error, so only missing
        // offers map to false.
        when (it) {
          is MissingOffersException -> false
          else -> throw it
        }
      }
  }

  /**
   * Holds the three zipped values so the flatMap can test the limit, the counter and the
   * scoreboard together.
   */
  data class ResultWrapper(
    val result: AppWallResult,
    val dailyOptOutLimit: Int,
    val currentOptOutCounter: Int
  )
}
