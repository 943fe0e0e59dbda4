/*
 * Builds an AppWallOffer from either of two offer models, one per constructor. Each constructor
 * assigns all seven non-null properties, so none is left unset. The properties are var, so holders
 * can overwrite them afterwards.
 */
package pch.apps.pchsweeps.mvp.domain.services.appwall

import pch.apps.pchsweeps.mvp.model.appwall.v1.Offer
import pch.apps.pchsweeps.mvp.model.appwall.v2.OfferV2

class AppWallOfferImpl : AppWallOffer {
    override var id: String
    override var name: String
    override var partner: String
    override var storeAppId: String
    override var iconUrl: String
    override var instructions: String
    override var downloadUrl: String

    /**
     * Copies the snake_case fields of the v1 Offer.
     */
    constructor(offer: Offer) {
        id = offer.id
        name = offer.name
        partner = offer.partner
        storeAppId = offer.store_app_id
        iconUrl = offer.icon_url
        instructions = offer.instructions
        downloadUrl = offer.download_url
    }

    /**
     * Same mapping from OfferV2, whose store app id field is named storeId.
     */
    constructor(offer: OfferV2) {
        id = offer.id
        name = offer.name
        partner = offer.partner
        storeAppId = offer.storeId
        iconUrl = offer.iconUrl
        instructions = offer.instructions
        downloadUrl = offer.downloadUrl
    }
}
