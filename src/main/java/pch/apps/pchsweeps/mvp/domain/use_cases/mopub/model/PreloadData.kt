/*
 * Carries preload settings: required flag, placement IDs, delay and keywords.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.mopub.model

data class PreloadData(
    val isPreloadRequired: Boolean,
    val placementIdList: List<String>,
    val preloadDelay: Long,
    val keyWords: String
)
