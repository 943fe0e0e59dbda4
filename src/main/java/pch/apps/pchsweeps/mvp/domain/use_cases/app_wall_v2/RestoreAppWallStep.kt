/*
 * Turns a loaded AppWallResult into the AppWallConfig the screen is built from. It first requests
 * an access token and then loads the AppLoadManager. Only once the manager arrives does it restore
 * the action path state and derive the rules and badge URLs from the manager's configuration. The
 * token value itself is not used, and the session and app-data services are read from the outer
 * use case.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.app_wall_v2

import com.robinhood.ticker.TickerUtils
import io.reactivex.Single
import io.reactivex.functions.Function
import pch.apps.pchsweeps.mvp.domain.use_cases.app_wall_v2.model.AppWallConfig
import pch.apps.pchsweeps.mvp.domain.use_cases.app_wall_v2.model.Scoreboard
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager
import pch.apps.pchsweeps.persistence.app_wall_v2.model.AppWallResult
import pch.apps.pchsweeps.utils.ActionPathHelper
import pch.apps.pchsweeps.utils.ActionPathHelperImpl
import timber.log.Timber

/**
 * Used for restoring App Wall from a loaded result.
 */
internal class RestoreAppWallStep(
    private val outer: RestoreAppWallUseCaseImpl,
    private val actionPathHelper: ActionPathHelper,
    private val actionName: String,
    private val actionSource: String
) :
    Function<AppWallResult, Single<AppWallConfig>> {

    /**
     * The helper passed in must be an ActionPathHelperImpl, because the cast inside map otherwise
     * throws and fails the returned Single.
     */
    override fun apply(result: AppWallResult): Single<AppWallConfig> {
        return TickerUtils.toV2SingleFromV1(outer.sessionService
            .getAccessToken(false)
            .flatMap { outer.appDataService
                .loadAppLoadManager(
                    false,
                    false
                )
                .toSingle()
            })
            .map { alManager: AppLoadManager ->
                Timber.d("Restoring App Wall")
                (actionPathHelper as ActionPathHelperImpl).restoreActionPathState(actionName, actionSource, alManager)
                // True when the download counter grew since the previous value.
                val completed = if (result.scoreBoard.previousDownloadCounter < result.scoreBoard.downloadCounter) true else false
                val rulesBaseUrl = alManager.v26Config?._general?.rulesBaseUrl ?: ""
                val rulesAppend = alManager.v26Config?.appWallConfiguration?.rules ?: ""
                var generalRulesUrl = ""
                var storeRulesUrl = ""
                // Both parts must be present: base B and append R give a general URL of BR and a
                // store URL of BR#facts, while a missing part leaves both URLs empty.
                if (rulesBaseUrl.isNotEmpty() && rulesAppend.isNotEmpty()) {
                    generalRulesUrl = rulesBaseUrl + rulesAppend
                    storeRulesUrl = generalRulesUrl + "#facts"
                }
                // A null badgeURL anywhere in the chain gives an empty string rather than the bare
                // baseUrl.
                val badgeUrl = alManager.v26Config?.appWallConfiguration?.badgeURL?.let { alManager.baseUrl + it } ?: ""
                AppWallConfig(Scoreboard(result.scoreBoard.downloadCounter, result.scoreBoard.completed, completed), result.offers, storeRulesUrl, generalRulesUrl, badgeUrl)
            }
    }
}
