/*
 * Turns a wall tile event into analytics logging. trackWallTileEvent first builds
 * WallTileEventProperties from the app load data, then runs two Completables together for the
 * event type. One is a log call on logService, chosen by screenName. The other is a
 * WallTileLogFunction applied to the CBL type, which comes from the cached user type. Each
 * per-screen method wraps an RxJava 1 Completable as an RxJava 2 one, and any screen name it does
 * not list completes at once without logging.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.track

import com.robinhood.ticker.TickerUtils
import io.reactivex.Completable
import io.reactivex.Single
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.log.BaseLogService
import pch.apps.pchsweeps.mvp.domain.services.log.CBLUtil
import pch.apps.pchsweeps.mvp.domain.services.log.LogService
import pch.apps.pchsweeps.mvp.domain.services.log.tile.WallTileLogService
import pch.apps.pchsweeps.mvp.domain.services.log.tile.model.WallTileEventProperties
import hu.akarnokd.rxjava.interop.RxJavaInterop
import unnamed.WallTileLogFunction

/**
 * Holds only the injected services and keeps no state between calls, so each call to
 * trackWallTileEvent is independent.
 */
class TrackWallTileUseCaseImpl(val appDataService: AppDataService,
                               val sessionService: SessionService,
                               val wallTileLogService: WallTileLogService,
                               val logService: LogService) : TrackWallTileUseCase, CBLUtil {
    /**
     * The returned Completable is lazy: nothing loads or logs until it is subscribed. It completes
     * once the properties have loaded and both merged branches have completed. Because mergeArray
     * stops on the first error, a failure in either branch fails the whole event and disposes the
     * other branch.
     */
    override fun trackWallTileEvent(type: TrackWallTileUseCase.Type, contentPath: String, screenName: String, tileNumber: Int?, timestamp: Long?, duration: Long?): Completable {

        return getWallTileProperties(
                contentPath, screenName, tileNumber, timestamp, duration
        ).flatMapCompletable { wallTileEventProperties ->
                    when (type) {
                        // Both start types share the WallTileLogFunction branch with code 0 and
                        // differ only in the screen-specific log call.
                        TrackWallTileUseCase.Type.TILE_START, TrackWallTileUseCase.Type.TILE_START_DEEP_LINK -> {
                            Completable.mergeArray(if (type == TrackWallTileUseCase.Type.TILE_START) logTileStart(wallTileEventProperties) else logTileStartDeepLink(wallTileEventProperties),
                                    getCBL().flatMapCompletable(WallTileLogFunction(0, this, wallTileEventProperties)))
                        }
                        // Completion uses code 1 for the WallTileLogFunction branch and logs
                        // counts through logTileComplete.
                        TrackWallTileUseCase.Type.TILE_COMPLETE -> {
                            Completable.mergeArray(logTileComplete(wallTileEventProperties),
                                    getCBL().flatMapCompletable(WallTileLogFunction(1, this, wallTileEventProperties)))
                        }
                        // WALL_FULL uses code 2 for the WallTileLogFunction branch.
                        TrackWallTileUseCase.Type.WALL_FULL -> {
                            Completable.mergeArray(logWallFull(wallTileEventProperties), getCBL()
                                    .flatMapCompletable(WallTileLogFunction(2, this, wallTileEventProperties)))
                        }
                    }
                }
    }

    /**
     * The content path type is looked up in mapContent under contentPath. If mapContent is null or
     * has no entry for that path, the type becomes an empty string instead of failing the chain.
     */
    private fun getWallTileProperties(contentPath: String, screenName: String, tileNumber: Int?, timestamp: Long?, duration: Long?): Single<WallTileEventProperties> {
        return TickerUtils.toV2SingleFromV1(appDataService.loadAppLoadManager(false, false).toSingle()).flatMap {
            val properties = WallTileEventProperties(contentPath, screenName,
                    it.mapContent?.get(contentPath)?.get_pch_app_content_path_type() ?: "",
                    timestamp, duration, tileNumber)
            Single.just(properties)
        }
    }

    // RxJavaInterop.toV2Completable bridges the RxJava 1 Completable returned by the log service to an RxJava 2 Completable
    fun logTileStart(properties: WallTileEventProperties) = RxJavaInterop.toV2Completable(when (properties.screenName) {
        "SC" -> logService.logScratchWallTileStart(properties.contentPath)
        "SCLITE" -> logService.logScratchWallTileStart(properties.contentPath)
        "IW" -> logService.logInstantWinWallTileStart(properties.contentPath)
        "VIP_ELITE" -> logService.logVipEliteWallTileStart(properties.contentPath)
        "VIP" -> logService.logVipWallTileStart(properties.contentPath)
        "SWEEPS" -> logService.logSweepsWallTileStart(properties.contentPath)
        "SBG" -> logService.logTokenGameWallGameStart(properties.contentPath)
        else -> rx.Completable.complete()
    }).andThen(clearContentPath(AppDataService.ContentPathProperties.PROMO_ORIGIN, properties.contentPath))

    /**
     * A null actionCount is sent as 0. For SBG the score is sent as a String and tokens as a Long,
     * so a null score becomes "0" and null tokens become 0L.
     */
    fun logTileComplete(properties: WallTileEventProperties) = RxJavaInterop.toV2Completable(when (properties.screenName) {
        "SC" -> logService.logScratchWallTileComplete(properties.contentPath, properties.actionCount ?: 0)
        "IW" -> logService.logInstantWinWallTileComplete(properties.contentPath, properties.actionCount ?: 0)
        "SWEEPS" -> logService.logSweepsWallTileComplete(properties.contentPath, properties.actionCount ?: 0)
        "VIP" -> logService.logVipWallTileComplete(properties.contentPath, properties.actionCount ?: 0)
        "VIP_ELITE" -> logService.logVipEliteWallTileStartLength(properties.contentPath, properties.actionCount ?: 0)
        "SBG" -> logService.logTokenGameWallGameComplete(properties.contentPath, (properties.score
                ?: 0L).toString(), properties.tokens ?: 0L)
        "SCLITE" -> logService.logScratchWallTileComplete(properties.contentPath, properties.actionCount ?: 0)
        else -> rx.Completable.complete()
    })

    /**
     * Screen names not listed here, SBG among them, produce a Completable that completes without
     * any deep link log call.
     */
    fun logTileStartDeepLink(properties: WallTileEventProperties) = RxJavaInterop.toV2Completable(when (properties.screenName) {
        "SC" -> logService.logScratchWallTileStartDeeplink(properties.contentPath)
        "VIP" -> logService.logVipWallTileStartDeeplink(properties.contentPath)
        "VIP_ELITE" -> logService.logVipEliteWallTileStartDeeplink(properties.contentPath)
        "SWEEPS" -> logService.logSweepsWallTileStartDeeplink(properties.contentPath)
        "IW" -> logService.logInstantWinWallTileStart(properties.contentPath)
        "SCLITE" -> logService.logScratchWallTileStartDeeplink(properties.contentPath)
        else -> rx.Completable.complete()
    })

    /**
     * Only actionCount is sent here, not contentPath. VIP_ELITE receives the count as a String, so
     * a count of 12 is passed as "12" and a null count as "0".
     */
    fun logWallFull(properties: WallTileEventProperties) = RxJavaInterop.toV2Completable(when (properties.screenName) {
        "SC" -> logService.logScratchWallAllComplete(properties.actionCount ?: 0)
        "VIP" -> logService.logVipWallAllCompleteRecord(properties.actionCount ?: 0)
        "SWEEPS" -> logService.logSweepsWallAllComplete(properties.actionCount ?: 0)
        "IW" -> logService.logInstantWinWallAllComplete(properties.actionCount ?: 0)
        "VIP_ELITE" -> logService.logVipEliteWallAllComplete((properties.actionCount ?: 0).toString())
        "SCLITE" -> logService.logScratchWallAllComplete(properties.actionCount ?: 0)
        else -> rx.Completable.complete()
    })

    /**
     * logTileStart calls this through andThen, so the promo origin path is cleared only after the
     * start log completes. If that log call errors, the path is not cleared.
     */
    fun clearContentPath(properties: AppDataService.ContentPathProperties, contentPath: String) = RxJavaInterop.toV2Completable(appDataService.clearContentPath(properties, contentPath))

    /**
     * The cached user type is passed to getBusinessLocationType from CBLUtil with false as its
     * second argument. The result feeds every WallTileLogFunction in trackWallTileEvent.
     */
    private fun getCBL(): Single<BaseLogService.CentralBusinessLocationType> {
        return TickerUtils.toV2SingleFromV1(sessionService.getUserTypeCached()).flatMap {
            Single.just(getBusinessLocationType(it, false))
        }
    }
}
