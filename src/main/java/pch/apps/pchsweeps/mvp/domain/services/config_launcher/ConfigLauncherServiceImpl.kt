/*
 * Maps an integer scenario key to a display name and to a list of endpoints, and also serves
 * logged exceptions from the exception cache. Only key 1 is recognised. For that key, the endpoint
 * lookup builds the list, asks the DAO for one mock status per endpoint id, and copies each status
 * onto its endpoint. It then emits the list once as an rx.Observable. Logged exceptions are read
 * and filtered for expiry only when a subscriber arrives.
 */
package pch.apps.pchsweeps.mvp.domain.services.config_launcher

import pch.apps.pchsweeps.mvp.domain.use_cases.config_launcher.scenario_detail.Endpoint
import pch.apps.pchsweeps.mvp.domain.use_cases.config_launcher.scenario_detail.EndpointImpl
import pch.apps.pchsweeps.persistence.config_launcher.ConfigLauncherDAO
import pch.apps.pchsweeps.persistence.exception_logging.ExceptionCache
import pch.apps.pchsweeps.utils.logging.exceptions.LoggedException
import com.robinhood.ticker.TickerUtils.toV1Observable
import io.reactivex.Single
import rx.Observable

class ConfigLauncherServiceImpl(val mConfigLauncherDAO: ConfigLauncherDAO,
                                private val mExceptionCache: ExceptionCache) : ConfigLauncherService {

    companion object {
        private const val NO_SCENARIO = "No scenario"
        private const val APP_START = "App start"
        private const val APP_START_KEY = 1
    }

    /**
     * Key 1 yields "App start"; every other key, including 0 and negatives, yields "No scenario"
     * instead of failing.
     */
    override fun getScenarioName(key: Int) = when (key) {
        APP_START_KEY -> APP_START
        else -> NO_SCENARIO
    }

    override fun getScenarioEndpoints(key: Int): Observable<List<Endpoint>> {
        // Any key other than APP_START_KEY makes the when yield null, so the !! throws a
        // NullPointerException during this call, before an Observable exists.
        val list = when (key) {
            // A fresh list is built on every call, so setting isMockEnabled below never affects other
            // callers' endpoints.
            APP_START_KEY -> arrayListOf(
                EndpointImpl("APP_LOAD", "App load"),
                EndpointImpl("ACCESS_TOKEN", "Access token"),
                EndpointImpl("AUTH_USER_CREDENTIALS", "Auth user cred"),
                EndpointImpl("APP_ID", "App ID"),
                EndpointImpl("VIP_STATUS", "Vip status"),
                EndpointImpl("REWARDS_USER_DETAILS", "Rewards user detail"),
                EndpointImpl("DAILY_PRIZE_STATUS", "Daily prize status"),
                EndpointImpl("PASSTHROUGH", "Passthrough"),
                EndpointImpl("SEGMENTATION", "Segmentation"),
                EndpointImpl("WELCOME_TOKENS", "Welcome tokens"),
                EndpointImpl("LOG_IN", "Log in")
            )
            else -> null
        }!!
        // Ids are collected in list order, "APP_LOAD" first and "LOG_IN" eleventh, which is what
        // lets result[i] be matched to list[i].
        val keys = list
            .map { e -> e.endpointId }
            .toCollection(ArrayList())
        return mConfigLauncherDAO.getMockStatuses(keys)
            .flatMap { result ->
                // statuses come back in the same order as the requested keys
                for (i in list.indices) {
                    val endpoint = list[i]
                    endpoint.isMockEnabled = result[i]
                }
                Single.just<List<Endpoint>>(list)
            }.toObservable().toV1Observable()
    }

    override fun getLoggedExceptions(): Observable<List<LoggedException>> {
        // Each subscription reads the cache again.
        return Observable.fromCallable {
            val exceptions: MutableList<LoggedException> = mExceptionCache.readExceptions()
            mExceptionCache.removeExpired(exceptions)
            // The list goes through removeExpired first and is then copied into a new read-only
            // list for subscribers.
            return@fromCallable exceptions?.toTypedArray()?.let { listOf(*it) } ?: emptyList()
        }
    }


}
