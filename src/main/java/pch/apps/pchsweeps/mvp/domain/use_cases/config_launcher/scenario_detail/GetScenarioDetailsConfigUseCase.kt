package pch.apps.pchsweeps.mvp.domain.use_cases.config_launcher.scenario_detail

import rx.Observable

/**
 * Gives a scenario's details for the config launcher (GetScenarioDetailsConfigUseCaseImpl).
 */
interface GetScenarioDetailsConfigUseCase {
    fun getScenarioDetailsConfig(pId: Int): Observable<ScenarioDetailsConfigImpl>
}
