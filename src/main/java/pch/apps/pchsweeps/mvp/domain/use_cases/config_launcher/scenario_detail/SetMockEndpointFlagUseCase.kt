package pch.apps.pchsweeps.mvp.domain.use_cases.config_launcher.scenario_detail

import rx.Completable

/**
 * Makes an endpoint answer from its mock, or from the server again.
 */
interface SetMockEndpointFlagUseCase {
    fun setMockEndpointFlag(endpoint: Endpoint, isMock: Boolean): Completable
}
