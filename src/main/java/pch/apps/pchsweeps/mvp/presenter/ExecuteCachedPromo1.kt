package pch.apps.pchsweeps.mvp.presenter

import pch.apps.pchsweeps.mvp.domain.services.promo.PromoServiceImpl
import pch.apps.pchsweeps.mvp.model.promo.CheckPromoResponse
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers

/**
 * Runs the promo that the splash left in the cache under the member's gmt: the kept answer is
 * read (once), its asset base URL is taken from the app load manager, and it goes to the presenter.
 */
internal class ExecuteCachedPromo1(val presenter: MainActivityPresenterImpl) : Action1<String?> {

    override fun call(gmt: String?) {
        presenter.addSubscription((presenter.promoService as PromoServiceImpl).checkPromoByKey(gmt)
                .flatMap { response -> ExecuteCachedPromoLoad<CheckPromoResponse, Single<*>>(this).call(response).map { response } }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ExecuteCachedPromoResult(this), ExecuteCachedPromoError(this)))
    }
}
