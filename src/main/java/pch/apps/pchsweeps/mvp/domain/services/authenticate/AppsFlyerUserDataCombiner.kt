/*
 * Builds the signed-in AppsFlyer attribute map from GMT, first name and A/B test state, and saves
 * it along with oat. Arguments arrive by position, so the sources must be zipped in gmt, oat,
 * firstName order.
 */
package pch.apps.pchsweeps.mvp.domain.services.authenticate

import rx.functions.Func3

internal class AppsFlyerUserDataCombiner(private val parent: AppsFlyerUserDataCall) : Func3<String, String, String, Unit> {

    override fun call(gmt: String, oat: String, firstName: String) {
        val userProfile = HashMap<String, Any>()
        userProfile["UFirstName"] = firstName
        userProfile["UGMT"] = gmt
        userProfile["USessionStatus"] = "Signed_In"
        // Stored as a Char: 'b' when the A/B test is enabled, otherwise 'a'.
        userProfile["AB_Test_Side"] = if (parent.impl.mAppDataDao.isAbTestEnabled) 'b' else 'a'
        parent.impl.mAnalyticsManagerEngine.saveAppsFlyerUserAttributes(false, oat, userProfile)

    }
}
