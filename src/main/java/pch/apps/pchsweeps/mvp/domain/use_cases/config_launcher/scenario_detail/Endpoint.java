/*
 * Declares no members; ScenarioDetailsConfigImpl keeps a list of Endpoint values.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.config_launcher.scenario_detail;

public interface Endpoint {
}
