/*
 * Holds the content for a slot machine home page as one value: URLs, banner and image lists,
 * header and footer texts, and a sweeps id.
 */
package pch.apps.pchsweeps.mvp.model.slot_machines

/**
 * Only firstUnCompleteRound is a var, so changing it in place also changes this data class's
 * equals and hashCode results.
 */
data class HomePageInfo(
    val actionPathName: String,
    val tournamentRulesUrl: String,
    val iconUrls: List<String>,
    val headerImageUrls: List<String>,
    val headerText: String,
    val newUserFooterText: String,
    val returningUserFooterText: String,
    var firstUnCompleteRound: Int,
    val slotHomeBanners: List<String>,
    val slotHome2MMBanner: String,
    val slotsEventBanner: String,
    val sweepsId: String,
    val baseUrl: String
)
