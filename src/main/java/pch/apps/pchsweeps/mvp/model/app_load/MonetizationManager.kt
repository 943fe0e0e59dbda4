/*
 * Holds monetization settings given at construction, plus a map of named opt-in values that is
 * filled afterwards through addOptInValue.
 */
package pch.apps.pchsweeps.mvp.model.app_load

class MonetizationManager(
    val appsFlyerMultiplier: Int,
    val appNexusCPM: Double,
    val mopubDefaultTier: MoPubInterstitialTier?,
    val moPubInterstitialTiers: List<MoPubInterstitialTier>?
) {

    private val optInValues = HashMap<String, Double>()

    fun addOptInValue(name: String, value: Double) {
        optInValues[name] = value
    }

    /**
     * Returns null for a name that was never added; adding a name again replaces its earlier
     * value.
     */
    fun getOptInValue(name: String) = optInValues[name]
}
