package pch.apps.pchsweeps.mvp.domain.services.config_launcher

import pch.apps.pchsweeps.mvp.domain.use_cases.config_launcher.scenario_detail.Endpoint
import pch.apps.pchsweeps.utils.logging.exceptions.LoggedException
import rx.Observable

/**
 * The config launcher's scenarios, their endpoints with their mock flags, and the logged exceptions.
 */
interface ConfigLauncherService {
    fun getScenarioName(key: Int): String
    fun getScenarioEndpoints(key: Int): Observable<List<Endpoint>>
    fun getLoggedExceptions(): Observable<List<LoggedException>>
}
