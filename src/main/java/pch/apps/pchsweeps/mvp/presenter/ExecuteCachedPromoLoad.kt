/*
 * Loads the app-load manager for a promo response, keeps only its first emission as a Single, and
 * maps it through ExecuteCachedPromoBaseUrl to set the response's asset base URL.
 */
package pch.apps.pchsweeps.mvp.presenter

import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager
import pch.apps.pchsweeps.mvp.model.promo.CheckPromoResponse
import rx.functions.Func1

internal class ExecuteCachedPromoLoad<T, R>(
        private val parent: ExecuteCachedPromo1
) : Func1<T, R> {

    override fun call(t: T): R {
        val response = t as CheckPromoResponse
        return parent.presenter.appDataService
                .loadAppLoadManager(false, false)
                .first().toSingle()
                .map(ExecuteCachedPromoBaseUrl<AppLoadManager, Unit>(response)) as R
    }
}
