package pch.apps.pchsweeps.persistence.app_data

/**
 * The app's platform, version and A/B test state, as sent to the server.
 */
interface AppDataDAO {
    val platform: String
    val platformVersion: String
    val isAbTestEnabled: Boolean
}
