/*
 * Builds the AppWallConfig for the app wall from the cached app wall result. It reloads that
 * result through loadAppWall when its download counter is -1. When a content path is given, it
 * then logs an offer-displayed event, using the business location type derived from the cached
 * user type; a null path skips the logging. Only after that step completes does it fetch an access
 * token and the app load configuration. Those supply the rules, facts and badge URLs, which are
 * placed next to the scoreboard and offers.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.app_wall_v2

import io.reactivex.Completable
import io.reactivex.Single

import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService
import pch.apps.pchsweeps.mvp.domain.services.app_wall_v2.NewAppWallService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.log.CBLUtil
import pch.apps.pchsweeps.mvp.domain.services.log.app_wall_v2.AppWallLogService
import pch.apps.pchsweeps.mvp.domain.services.log.app_wall_v2.AppWallLogServiceImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.app_wall_v2.model.AppWallConfig
import pch.apps.pchsweeps.mvp.domain.use_cases.app_wall_v2.model.Scoreboard
import pch.apps.pchsweeps.utils.AdvertisingIdClientHelper

class GetAppWallUseCaseImpl(
    private val newAppWallService: NewAppWallService,
    private val sessionService: SessionService,
    private val advertisingIdClientHelper: AdvertisingIdClientHelper,
    private val appDataService: AppDataService,
    private val appWallLogService: AppWallLogService
) : GetAppWallUseCase, GetAppsAndScoreBoard, CBLUtil {

  override fun get(
      refresh: Boolean,
      contentPath: String?
  ): Single<AppWallConfig> =
      newAppWallService.consumeAppWallCachedResult()
          .flatMap {
            // A download counter of -1 means the data must be reloaded
            if (it.scoreBoard.downloadCounter == -1)
              // The refresh flag is passed to loadAppWall only on this reload path.
              loadAppWall(newAppWallService, sessionService, advertisingIdClientHelper, refresh)
            else Single.just(it)
          }
          .flatMap { appWallResult ->
            (contentPath
                ?.let { path ->
                  sessionService.getUserTypeCached()
                      .applySingleHandler()
                      .flatMapCompletable {
                        // Because of the cast, any other AppWallLogService implementation fails
                        // this Single with a ClassCastException.
                        val cbl = getBusinessLocationType(it, false)
                        (appWallLogService as AppWallLogServiceImpl).logOfferDisplayed(path, cbl)
                      }
                }
                ?: Completable.complete())
                .andThen(
                    sessionService.getAccessToken(false)
                        .flatMap {
                          appDataService.loadAppLoadManager(false, false).toSingle()
                        }.applySingleHandler()
                        .map { loadManger ->
                          val animateLastCounter = appWallResult.scoreBoard.previousDownloadCounter <
                              appWallResult.scoreBoard.downloadCounter

                          // The rules and facts URLs are built only when both the base URL and the
                          // rules extension are non-empty. Otherwise both are empty strings.
                          val rulesUrl = loadManger.v26Config?._general?.rulesBaseUrl ?: ""
                          val rulesExt = loadManger.v26Config?.appWallConfiguration?.rules ?: ""

                          val (rules, facts) = if (rulesUrl.isEmpty() || rulesExt.isEmpty()) {
                            Pair("", "")
                          } else {
                            // With base B and extension E, rules becomes B+E and facts becomes
                            // B+E#facts.
                            val urlRule = rulesUrl + rulesExt
                            val urlFacts = urlRule + "#facts"

                            Pair(urlRule, urlFacts)
                          }

                          // The configured badge path is prefixed with the load manager's baseUrl.
                          // It is empty when no badgeURL is configured.
                          val badgeUrl = loadManger.v26Config?.appWallConfiguration?.badgeURL
                              ?.let { loadManger.baseUrl + it } ?: ""

                          // animateLastCounter is true only when the counter grew. For example,
                          // previous 2 and current 3 give true, while equal counts give false.
                          AppWallConfig(
                              Scoreboard(appWallResult.scoreBoard.downloadCounter, appWallResult.scoreBoard.completed,
                                  animateLastCounter), appWallResult.offers, facts, rules, badgeUrl)
                        }
                )
          }
}
