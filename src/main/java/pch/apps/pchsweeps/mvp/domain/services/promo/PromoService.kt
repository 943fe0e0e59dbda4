package pch.apps.pchsweeps.mvp.domain.services.promo

import pch.apps.pchsweeps.mvp.model.promo.CheckPromoResponse
import rx.Single

/**
 * Checks promo keys with the promo server and keeps the last promo found.
 */
interface PromoService {
    fun checkPromo(gmt: String?, promoKey: String, referralCode: String?): Single<CheckPromoResponse>
    fun checkPromoRaw(gmt: String?, promoKey: String, referralCode: String?): Single<CheckPromoResponse>
    fun checkPromoByKey(key: String?): Single<CheckPromoResponse>
}
