package pch.apps.pchsweeps.mvp.domain.use_cases.deeplink

import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission
import pch.apps.pchsweeps.mvp.model.promo.CheckPromoResponse
import rx.Single

/**
 * Checks a promo link's key with the promo server and records the promo for its content path.
 */
interface GetPromoUseCase {
    fun getPromo(deepLink: String, promoKey: String, baseUrl: String, userType: UserTypePermission): Single<CheckPromoResponse>
}
