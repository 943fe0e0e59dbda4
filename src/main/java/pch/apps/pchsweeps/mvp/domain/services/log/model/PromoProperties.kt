package pch.apps.pchsweeps.mvp.domain.services.log.model

/**
 * This class wraps certain "promo" related properties
 */
data class PromoProperties(
        val promoMediaSource: String?,
        val promoCampaignCode: String?,
        val promoKey: String?,
        val promoContent: String?
)
