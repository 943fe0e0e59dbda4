/*
 * Sets or clears the mock flag of one endpoint by passing its id and the flag to the config
 * launcher DAO, and returns that write as an RxJava 1 Completable.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.config_launcher.scenario_detail

import com.robinhood.ticker.TickerUtils.toV1Completable

import pch.apps.pchsweeps.mvp.domain.services.config_launcher.ConfigLauncherService
import pch.apps.pchsweeps.mvp.domain.services.config_launcher.ConfigLauncherServiceImpl
import pch.apps.pchsweeps.persistence.config_launcher.ConfigLauncherDAOImpl

import rx.Completable

open class SetMockEndpointFlagUseCaseImpl(var configLauncherService: ConfigLauncherService) : SetMockEndpointFlagUseCase {
    override fun setMockEndpointFlag(endpoint: Endpoint,
                                     isMock: Boolean): Completable {
        // The endpoint, the service and the service's DAO must all be their Impl types, or one of
        // these casts throws ClassCastException before the Completable exists.
        val endpointId = (endpoint as EndpointImpl).endpointId
        val service = configLauncherService as ConfigLauncherServiceImpl
        return (service.mConfigLauncherDAO as ConfigLauncherDAOImpl).setEndpointMock(endpointId, isMock).toV1Completable()
    }
}
