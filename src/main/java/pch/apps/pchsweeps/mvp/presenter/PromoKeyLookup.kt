/*
 * Resolves a gmt value to a promo through the presenter's promo service and emits its promoKey;
 * the service is cast to PromoServiceImpl, so any other implementation throws ClassCastException.
 */
package pch.apps.pchsweeps.mvp.presenter

import pch.apps.pchsweeps.mvp.domain.services.promo.PromoServiceImpl

import rx.Single
import rx.functions.Func1

class PromoKeyLookup(private val presenter: MainActivityPresenterImpl) : Func1<String, Single<String>> {
    override fun call(gmt: String): Single<String> = (presenter.promoService as PromoServiceImpl).checkPromoByKey(gmt).map { it.promoKey }
}
