/*
 * Pairs a scenario name with its endpoints; the constructor stores the given list reference, not a
 * copy.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.config_launcher.scenario_detail;

import java.util.List;

public class ScenarioDetailsConfigImpl {

    public String name;
    public List<Endpoint> endpoints;

    public ScenarioDetailsConfigImpl(String pName, List<Endpoint> pEndpoints) {
        name = pName;
        endpoints = pEndpoints;
    }
}
