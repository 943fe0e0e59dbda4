/*
 * Holds the app-wide values as nested singleton objects; only URLS has logic. Its base URLs are
 * vars, and the derived getters read them on every call, so a rewrite is seen everywhere
 * afterwards. The first use of URLS runs pointAtServer, which swaps the host of each URL for the
 * pch.server system property when that property is set.
 */
package pch.apps.pchsweeps.utils.cons

/**
 * App-wide values. The base URLs start on production and ServerConfigImpl.fetch() rewrites them
 * for the chosen environment.
 */
object Constants {

    object URLS {
        const val appServicesQaUrl = "https://appservices.qa.app.example/v1/"
        const val appServicesStagingUrl = "https://appservices.stg.app.example/v1/"
        const val appServicesProdUrl = "https://appservices.app.example/v1/"

        var appServicesUrl = appServicesProdUrl
        var BASE_MIDTIER2_URL = "https://midtier.app.example/v8/"
        var BASE_BBE_URL = "http://appapi.app.example/mobile/"
        var BASE_CONFIRM_URL = "https://appsupport.app.example/administrator/index.php?option=com_midtier_api"
        var BASE_PROMO_URL = "http://promo.app.example/api/1.0/app/"
        var lwcsUrl = "https://lwcs.app.example/api/"
        var offersFeedUrl = "https://api.fyber.com/feed/v1/offers.json"

        /**
         * These getters keep no copy, so each read returns the var's current value; the first
         * three are three names for the same midtier URL.
         */
        val midtierBaseUrl get() = BASE_MIDTIER2_URL
        val midTierBaseUrl get() = BASE_MIDTIER2_URL
        val MIDTIER_BASE_URL get() = BASE_MIDTIER2_URL
        val APP_SERVICES_URL get() = appServicesUrl
        val pchAppApiUrl get() = BASE_BBE_URL
        val promoApiUrl get() = BASE_PROMO_URL

        /**
         * Runs once, when URLS is first touched, so pch.server has to be set before then for the
         * first reads to see it.
         */
        init {
            pointAtServer()
        }

        /**
         * The start and the tests point every base URL at a server on this machine (for example
         * -Dpch.server=http://localhost:8080), from the first use on and again after fetch(); the
         * paths stay, and without it nothing changes.
         */
        fun pointAtServer() {
            // Without the property nothing changes. Otherwise the regex replaces the scheme and
            // host, up to the first slash after them, with the property minus any trailing
            // slashes, so a URL whose path is "/v8/" becomes the server followed by "/v8/" with no
            // doubled slash.
            System.getProperty("pch.server")?.let { server ->
                val local = { url: String -> url.replaceFirst(Regex("^https?://[^/]+"), server.trimEnd('/')) }
                appServicesUrl = local(appServicesUrl)
                BASE_MIDTIER2_URL = local(BASE_MIDTIER2_URL)
                BASE_BBE_URL = local(BASE_BBE_URL)
                BASE_CONFIRM_URL = local(BASE_CONFIRM_URL)
                BASE_PROMO_URL = local(BASE_PROMO_URL)
                lwcsUrl = local(lwcsUrl)
                offersFeedUrl = local(offersFeedUrl)
            }
        }
    }

    object Encryption {
        const val cipherSecret = "CIPHER_SECRET_PLACEHOLDER"
        const val cipherIvBackup = "CIPHER_IV_BACKUP_PLACEHOLDER"
        const val cipherKeyBackup = "CIPHER_KEY_BACKUP_PLACEHOLDER"
        /**
         * Unlike the consts around it, this is a var, so it can be reassigned at run time; it
         * starts equal to cipherSecret.
         */
        var cipherIvPrimary = cipherSecret
        const val BASE_CLIENT_SECRET = "CLIENT_SECRET_PLACEHOLDER"
        const val BASE_APPSERVICES_CLIENT_SECRET = "APPSERVICES_CLIENT_SECRET_PLACEHOLDER"
    }

    object APP {
        var appCode = 3839
        const val playStoreMarketUrl = "market://details?id=pch.apps.pchsweeps"
        const val playStoreWebUrl = "https://play.google.com/store/apps/details?id=pch.apps.pchsweeps"
    }

    object ADS {
        const val adIdPrimary = "ad_id_primary"
    }

    object Paths {
        const val PATH_HOME = "home"
        const val PATH_SWEEPSTAKES = "sweepstakes"
        const val PATH_STARBURST_DAILY_BONUS = "starburst_daily_bonus"
        const val PATH_ACCOUNT_INFORMATION_NOTIFICATIONS = "account_information_notifications"
    }

    object TournamentPaths {
        const val TOURNAMENTS = "tournaments"
    }

    object BonusWheel {
        const val PRIZE_TOURNEY_CODE = "TOURNEY"
        const val BW_TIMER_THREAD_DELAY_MILLISECONDS = 1000L
    }

    object Monetization {
        const val PCHCOM_EMAILOPTIN = "PCHCOM_EmailOptIn"
    }

    enum class Mission {
        MISSION_1, MISSION_2
    }
}
