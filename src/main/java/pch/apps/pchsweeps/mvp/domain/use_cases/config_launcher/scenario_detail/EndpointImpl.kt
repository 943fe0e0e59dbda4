package pch.apps.pchsweeps.mvp.domain.use_cases.config_launcher.scenario_detail

/**
 * One endpoint of a config launcher scenario: its id (the key its mock flag is stored under), the
 * name shown in the list, and whether it answers from its mock.
 */
class EndpointImpl(val endpointId: String, val name: String) : Endpoint {
    var isMockEnabled = false
}
