/*
 * Picks backend endpoints from the stored server flag by writing the matching base URLs, cipher IV
 * and app code into shared, mutable Constants fields. fetch reads the flag through AppPref and
 * takes one when branch. It can then rewrite the hosts from a debug preference, and calls
 * Constants.URLS.pointAtServer last, so that call sees the final URLs. An unknown flag is written
 * back as 300 and gets the production values. Because the fields are global, they hold whatever
 * the most recent fetch wrote.
 */
package pch.apps.pchsweeps.utils

import pch.apps.pchsweeps.utils.cons.Constants

import timber.log.Timber

class ServerConfigImpl(private val appPref: AppPref) : ServerConfig {

    fun fetch() {

        Timber.d("Picking up a server...")

        val env = appPref.getServerFlag()

        // 100: QA, 200: staging, 300: production
        when (env) {

            100 -> {
                Constants.URLS.appServicesUrl = Constants.URLS.appServicesQaUrl
                Constants.Encryption.cipherIvPrimary = Constants.Encryption.cipherIvBackup
                Constants.URLS.BASE_MIDTIER2_URL = "https://midtier.qa.app.example/v8/"
                Constants.URLS.BASE_CONFIRM_URL = "https://appsupport.qa.app.example/administrator/index.php?option=com_midtier_api"

                Constants.URLS.BASE_BBE_URL = "http://appapi-stg2.qa.app.example/mobile/"
                Constants.URLS.BASE_PROMO_URL = "http://promo.qa.app.example/api/1.0/app/"

                Constants.APP.appCode = 544
            }

            // Sets no appCode, so Constants.APP.appCode keeps whatever value it held before this
            // call.
            200 -> {
                Constants.URLS.appServicesUrl = Constants.URLS.appServicesStagingUrl
                Constants.Encryption.cipherIvPrimary = Constants.Encryption.cipherKeyBackup
                Constants.URLS.BASE_MIDTIER2_URL = "https://midtier.stg.app.example/v8/"
                Constants.URLS.BASE_BBE_URL = "http://appapi-stg2.qa.app.example/mobile/"
                Constants.URLS.BASE_CONFIRM_URL = "https://appsupport.stg.app.example/administrator/index.php?option=com_midtier_api"
                Constants.URLS.BASE_PROMO_URL = "http://promo.stg.app.example/api/1.0/app/"
            }

            300 -> {
                Constants.URLS.appServicesUrl = Constants.URLS.appServicesProdUrl
                Constants.Encryption.cipherIvPrimary = Constants.Encryption.cipherSecret
                Constants.URLS.BASE_MIDTIER2_URL = "https://midtier.app.example/v8/"
                Constants.URLS.BASE_BBE_URL = "http://appapi.app.example/mobile/"
                Constants.URLS.BASE_CONFIRM_URL = "https://appsupport.app.example/administrator/index.php?option=com_midtier_api"
                Constants.URLS.BASE_PROMO_URL = "http://promo.app.example/api/1.0/app/"
                Constants.APP.appCode = 3839
            }

            else -> {
                // Persisting 300 means later fetches take the 300 branch directly; for example, a
                // stored 0 becomes 300 here.
                appPref.setServerFlag(300)
                Constants.URLS.appServicesUrl = Constants.URLS.appServicesProdUrl
                Constants.Encryption.cipherIvPrimary = Constants.Encryption.cipherSecret
                Constants.URLS.BASE_MIDTIER2_URL = "https://midtier.app.example/v8/"
                Constants.URLS.BASE_BBE_URL = "http://appapi.app.example/mobile/"
                Constants.URLS.BASE_CONFIRM_URL = "https://appsupport.app.example/administrator/index.php?option=com_midtier_api"
                Constants.URLS.BASE_PROMO_URL = "http://promo.app.example/api/1.0/app/"
                Constants.APP.appCode = 3839
            }

        }// default is PROD

        Timber.d("MidTier server chosen: %s", Constants.URLS.BASE_MIDTIER2_URL)

        // The cast needs appPref to be an AppPrefImpl; any other AppPref throws ClassCastException
        // here.
        if ((appPref as AppPrefImpl).prefs.getBoolean("break_mid_tier", false)) {
            // Each replace swaps every "com" substring anywhere in the URL, not only in the host.
            Constants.URLS.BASE_MIDTIER2_URL = Constants.URLS.BASE_MIDTIER2_URL.replace("com", "org")
            Constants.URLS.BASE_BBE_URL = Constants.URLS.BASE_BBE_URL.replace("com", "org")
            // Here the query's "com_midtier_api" also becomes "org_midtier_api".
            Constants.URLS.BASE_CONFIRM_URL = Constants.URLS.BASE_CONFIRM_URL.replace("com", "org")
            Constants.URLS.BASE_PROMO_URL = Constants.URLS.BASE_PROMO_URL.replace("com", "org")
        }

        Constants.URLS.pointAtServer()
    }
}
