/*
 * Carries per-impression details reported by an ad provider; every field is nullable, so a
 * provider may leave any value absent.
 */
package pch.apps.pchsweeps.mvp.domain.services.log.ad.model

data class ProviderData(
        val adGroupId: String?,
        val adGroupName: String?,
        val adGroupPriority: Int?,
        val adGroupType: String?,
        val adUnitFormat: String?,
        val adUnitId: String?,
        val adUnitName: String?,
        val adNetworkName: String?,
        val adNetworkPlacementId: String?,
        val country: String?,
        val currency: String?,
        val impressionId: String?,
        val precision: String?,
        val publisherRevenue: Double?
)
