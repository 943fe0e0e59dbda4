/*
 * Exposes the promo DAO's requests as RxJava 1 Singles, converting each result through
 * RxJavaInterop. Every call casts the DAO to PromoDAOImpl, so any other PromoDAO implementation
 * fails with a ClassCastException.
 */
package pch.apps.pchsweeps.mvp.domain.services.promo

import hu.akarnokd.rxjava.interop.RxJavaInterop
import pch.apps.pchsweeps.mvp.model.promo.CheckPromoResponse
import pch.apps.pchsweeps.persistence.promo.PromoDAO
import pch.apps.pchsweeps.persistence.promo.PromoDAOImpl
import rx.Single

class PromoServiceImpl(
    private val promoDAO: PromoDAO
):PromoService {

    override fun checkPromo(location: String?, promoKey: String, name: String?): Single<CheckPromoResponse> {
        // The location is lower-cased here, while checkPromoRaw passes it to requestPromo as
        // given; a null location stays null.
        return RxJavaInterop.toV1Single((promoDAO as PromoDAOImpl).requestAndCachePromo(promoKey, 53, location?.toLowerCase(), name))
    }

    override fun checkPromoRaw(location: String?, promoKey: String, name: String?): Single<CheckPromoResponse> {
        return RxJavaInterop.toV1Single((promoDAO as PromoDAOImpl).requestPromo(promoKey, 53, location, name))
    }

    override fun checkPromoByKey(key: String?): Single<CheckPromoResponse> {
        return RxJavaInterop.toV1Single((promoDAO as PromoDAOImpl).consumeCachedPromo(key))
    }
}
