/*
 * Carries the card details for carousel start and completion events, and only globalMissionID is
 * required.
 */
package pch.apps.pchsweeps.mvp.domain.services.log.hub.model

data class CarouselCardProperties(
    val indexNumber: Int = -1,
    val globalMissionID: String,
    val name: String = "",
    val type: String = "",
    val redirectName: String? = null,
)
