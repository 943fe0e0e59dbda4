/*
 * Holds one v2 app wall offer: its text, image, link and id.
 */
package pch.apps.pchsweeps.mvp.domain.services.app_wall_v2.model

data class AppOffer(
    val offerName: String,
    val instructions: String,
    val img: String,
    val downloadLink: String,
    val offerId: Int
)
