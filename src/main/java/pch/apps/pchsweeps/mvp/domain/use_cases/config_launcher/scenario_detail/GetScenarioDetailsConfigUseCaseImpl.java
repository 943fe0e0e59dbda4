/*
 * Builds a scenario's details by pairing its name with its endpoint list, both looked up by id
 * from the config launcher service. That service must be ConfigLauncherServiceImpl or the casts
 * fail.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.config_launcher.scenario_detail;

import pch.apps.pchsweeps.mvp.domain.services.config_launcher.ConfigLauncherService;
import pch.apps.pchsweeps.mvp.domain.services.config_launcher.ConfigLauncherServiceImpl;

import rx.Observable;

public class GetScenarioDetailsConfigUseCaseImpl implements GetScenarioDetailsConfigUseCase {

    public ConfigLauncherService configLauncherService;

    public GetScenarioDetailsConfigUseCaseImpl(ConfigLauncherService pConfigLauncherService) {
        configLauncherService = pConfigLauncherService;
    }

    public Observable<ScenarioDetailsConfigImpl> getScenarioDetailsConfig(int pId) {

        // The name is read right away at call time, while endpoints arrive only on subscription;
        // each emitted list gets wrapped with that same name.
        String name = ((ConfigLauncherServiceImpl) configLauncherService).getScenarioName(pId);

        return ((ConfigLauncherServiceImpl) configLauncherService).getScenarioEndpoints(pId)
                    .flatMap( endpoints -> {
                    ScenarioDetailsConfigImpl result = new ScenarioDetailsConfigImpl(name, endpoints);
                    return Observable.just(result);
        });
    }
}
