/*
 * Derives the platform, the version strings and the registration-form flags sent to the server
 * from shared preferences and Mixpanel tweaks. Each property reads the preferences again on every
 * access, so results follow flag changes without caching.
 */
package pch.apps.pchsweeps.persistence.app_data

import android.text.TextUtils
import pch.apps.pchsweeps.persistence.ab_test.ABVariablesMixPanel
import pch.apps.pchsweeps.utils.AppPref

class AppDataDAOImpl(val appPref: AppPref): AppDataDAO {

    // A trailing "a" marks a version running an A/B test variant
    fun getAppVersion(): String =
        appPref.prefs.getString("app_version", "0")!! + if (isAbTestEnabled) "a" else ""

    /**
     * The alpha flag wins and yields 3.2.0a; otherwise, with AB_TEST_STATUS set and tweak text
     * "b", the result is 3.2.0b, else plain 3.2.0.
     */
    override val platformVersion: String get() =
        if (appPref.prefs.getBoolean("PLATFORM_ALPHA_ENABLE", false)) "3.2.0a" else
            "3.2.0" + if (appPref.prefs.getBoolean("AB_TEST_STATUS",
                    false)
            ) ABVariablesMixPanel.getAppVersion(appPref.getServerFlag()) else ""


    /**
     * The default tweak "OPTINS,DOB" splits into two tokens, both mapped to property names, so the
     * fold returns optIns=true and dob=true; unknown tokens are dropped and a blank tweak leaves
     * both false.
     */
    fun getFullRegFormVersion(): FullRegFormVersion = ABVariablesMixPanel.getRegistrationFormVersion(appPref.getServerFlag())
            .trim().toUpperCase().split(",").mapNotNull {
                when (it.trim()) {
                    "OPTINS" -> FullRegFormVersion::optIns.name
                    "DOB" -> FullRegFormVersion::dob.name
                    else -> null
                }
            }
            .fold(FullRegFormVersion()) { acc, param ->
                when (param) {
                    FullRegFormVersion::optIns.name -> acc.apply { optIns = true }
                    FullRegFormVersion::dob.name -> acc.apply { dob = true }
                    else -> acc
                }
            }

    override val isAbTestEnabled: Boolean get() =
        (appPref.prefs.getBoolean("AB_TEST_STATUS", false) &&
                !TextUtils.isEmpty(ABVariablesMixPanel.getAppVersion(appPref.getServerFlag())))

    fun isPlatformAlphaEnabled(): Boolean = appPref.prefs.getBoolean("PLATFORM_ALPHA_ENABLE", false)

    override val platform: String get() = "Android"
}
