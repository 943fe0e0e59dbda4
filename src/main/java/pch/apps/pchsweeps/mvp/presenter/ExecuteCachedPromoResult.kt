/*
 * Handles the cached promo response: a response that is not invalid goes to handlePromoResponse
 * with its own promoKey, while an invalid one goes to handleSignOutError with no throwable.
 */
package pch.apps.pchsweeps.mvp.presenter

import pch.apps.pchsweeps.mvp.model.promo.CheckPromoResponse
import rx.functions.Action1

internal class ExecuteCachedPromoResult<T>(
        private val parent: ExecuteCachedPromo1
) : Action1<T> {

    override fun call(t: T) {
        val checkPromoResponse = t as CheckPromoResponse
        when (checkPromoResponse.isInvalid) {
            false -> MainActivityPresenterImpl.handlePromoResponse(parent.presenter, checkPromoResponse, checkPromoResponse.promoKey)
            else -> MainActivityPresenterImpl.handleSignOutError(parent.presenter, null)
        }
    }
}
