package pch.apps.pchsweeps.utils.ad

/**
 * Declares an interface with no members, so implementing it requires nothing.
 */
interface AdMoPubInterstitialHelper {

}
