/*
 * Read-only offer fields that AppWallOfferImpl fills from either offer model.
 */
package pch.apps.pchsweeps.mvp.domain.services.appwall

interface AppWallOffer {
    val id: String
    val name: String
    val partner: String
    val storeAppId: String
    val instructions: String
    val iconUrl: String
    val downloadUrl: String
}
