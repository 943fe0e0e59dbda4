/*
 * Loads the scoreboard for the given credentials and, when advertising-id fetching is enabled,
 * adds app offers to fill the free entries. The chain runs the scoreboard first, then the
 * advertising-id info (converted from an rx.Single to an io.reactivex Single), then the offer list
 * keyed by the user's gmt and that info, so each call starts only after the previous one succeeds.
 * With fetching disabled, no offer request is made and the result carries an empty offer list.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.app_wall_v2

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.robinhood.ticker.TickerUtils
import io.reactivex.Single
import io.reactivex.functions.Function
import pch.apps.pchsweeps.mvp.domain.services.app_wall_v2.NewAppWallService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserCredentials
import pch.apps.pchsweeps.mvp.domain.use_cases.app_wall_v2.exception.MissingOffersException
import pch.apps.pchsweeps.persistence.app_wall_v2.model.AppWallResult
import pch.apps.pchsweeps.persistence.app_wall_v2.model.AppWallScoreboard
import pch.apps.pchsweeps.utils.AdvertisingIdClientHelper

/**
 * Used for loading Offers and scoreboard.
 * Loads the scoreboard for the given credentials and, when enabled, the available
 * app offers needed to fill the remaining entries.
 */
internal class AppsAndScoreBoardStep(
    private val service: NewAppWallService,
    private val fetchAdvertisingId: Boolean,
    private val helper: AdvertisingIdClientHelper,
) : Function<UserCredentials, Single<AppWallResult>> {

    override fun apply(u: UserCredentials): Single<AppWallResult> {
        return service
            .getScoreboard(u)
            .flatMap { sd: AppWallScoreboard ->
                if (!fetchAdvertisingId)
                    Single.just(AppWallResult(sd, emptyList()))
                else {
                    TickerUtils.toV2SingleFromV1(helper
                        .fetchAdvertisingIdInfo())
                        .flatMap { gaInfo: AdvertisingIdClient.Info ->
                            service
                                .getAvailableAppOffers(u.gmt, gaInfo)
                        }
                        .map { offerList ->
                            val totalScores = sd.downloadCounter + sd.pendingCounter
                            // The wall shows at most 5 entries.
                            val missingCount = 5 - totalScores
                            // Example: downloadCounter 2 and pendingCounter 1 give missingCount 2,
                            // so four offers yield the first two, while a single offer throws and
                            // the exception inside map fails the returned Single.
                            if (offerList.size < missingCount) {
                                throw MissingOffersException("There is not enough offers to achieve all the entries")
                            }
                            // When the two counters already sum to 5, missingCount is 0 and the
                            // result holds no offers.
                            AppWallResult(sd, offerList.subList(0, missingCount))
                        }
                }
            }
    }

}
