/*
 * Sets the captured promo response's asset base URL from the emitted AppLoadManager's baseUrl,
 * substituting an empty string for null, then emits Unit.
 */
package pch.apps.pchsweeps.mvp.presenter

import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager
import pch.apps.pchsweeps.mvp.model.promo.CheckPromoResponse
import rx.functions.Func1

internal class ExecuteCachedPromoBaseUrl<T, R>(
        private val response: CheckPromoResponse
) : Func1<T, R> {

    override fun call(t: T): R {
        val appLoadManager = t as AppLoadManager
        response.setBaseUrlForAssets(appLoadManager.baseUrl ?: "")
        return Unit as R
    }
}
