package pch.apps.pchsweeps.persistence.appwall

/**
 * The offer details an app wall store URL request sends.
 */
interface AppInfo {
    val id: String
    val partner: String
    val storeAppId: String
    val name: String
    val downloadUrl: String
    val host: String
}
