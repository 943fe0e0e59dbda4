/*
 * Describes one MoPub interstitial tier: its name, ad unit ids, CPM strings and default.
 */
package pch.apps.pchsweeps.mvp.model.app_load

data class MoPubInterstitialTier(
    val adUnits: List<String>,
    val cpmInterstitial: String,
    val cpmRewarded: String,
    val default: String,
    val name: String
)
