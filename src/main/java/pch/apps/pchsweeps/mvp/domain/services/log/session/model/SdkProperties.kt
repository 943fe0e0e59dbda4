/*
 * Immutable value holder pairing an optional safeDKId with one version string per listed SDK. Only
 * safeDKId may be null, so every version field must be supplied at construction.
 */
package pch.apps.pchsweeps.mvp.domain.services.log.session.model

data class SdkProperties(val safeDKId: String?,
                         val mopubVersion: String,
                         val adcolonyVersion: String,
                         val applovinVersion: String,
                         val facebookVersion: String,
                         val tapjoyVersion: String,
                         val vungleVersion: String,
                         val appnexusVersion: String,
                         val admobVersion: String,
                         val hyprmxVersion: String,
                         val ironSourceVersion: String)
