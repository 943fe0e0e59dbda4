/*
 * Starts first-open-of-day tracking by reaching the analytics engine through the session log
 * service.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.session

import io.reactivex.Completable

import pch.apps.pchsweeps.mvp.domain.services.analytics.AnalyticsManagerEngineImpl
import pch.apps.pchsweeps.mvp.domain.services.log.session.SessionLogService
import pch.apps.pchsweeps.mvp.domain.services.log.session.SessionLogServiceImpl

class TrackMixPanelStartedUseCaseImpl constructor(
    val sessionLogService: SessionLogService
): TrackMixPanelStartedUseCase {
    /**
     * Both casts need the concrete SessionLogServiceImpl and AnalyticsManagerEngineImpl types,
     * else ClassCastException is thrown. The anaConfigVer flag is passed through unchanged, and
     * the engine's Completable is returned directly.
     */
    fun startMixPanelTracking(anaConfigVer: Boolean): Completable {

        val logService = (sessionLogService as SessionLogServiceImpl)

        val analyticsManager = logService.analyticsManager

        val manager = (analyticsManager as AnalyticsManagerEngineImpl)

        return manager.trackFirstOpenOfDay(anaConfigVer)
    }
}
