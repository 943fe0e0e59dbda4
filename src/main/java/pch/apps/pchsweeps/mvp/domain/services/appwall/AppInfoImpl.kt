/*
 * Adapts an AppWallOffer to AppInfo by copying its fields once, when constructed.
 */
package pch.apps.pchsweeps.mvp.domain.services.appwall

import android.net.Uri
import pch.apps.pchsweeps.persistence.appwall.AppInfo

class AppInfoImpl(offer: AppWallOffer) : AppInfo {
    override val id: String = offer.id
    override val partner: String = offer.partner
    override val storeAppId: String = offer.storeAppId
    override val name: String = offer.name
    override val downloadUrl: String = offer.downloadUrl
    /**
     * Parses the download URL for its host; yields an empty string when no host is found.
     */
    override val host = Uri.parse(offer.downloadUrl)?.host ?: ""
}
