package pch.apps.pchsweeps.mvp.presenter.slot_machines

import pch.apps.pchsweeps.mvp.domain.services.authenticate.exception.RxInvalidAccessToken
import rx.functions.Func1

/**
 * Life feed function builder
 * 1- Check the user access token
 * 2- If the token is not empty then proceed with the normal flow, if not then throw an exception
 */
class LifeFeedObservableFunc(
        private val presenter: SlotMachinesPresenterImpl,
        private val page: Int,
        private val forceRefresh: Boolean
) : Func1<Any?, Any?> {

    override fun call(t: Any?): Any? {

        // A value that is not a String throws here, before the token check.
        val userCode = t as String?

        return if (userCode == null || userCode.isEmpty()) {
            // Both null and empty codes end here, so no life feed request is made without a user
            // code.
            throw RxInvalidAccessToken()
        } else {
            // Every call uses the page and forceRefresh fixed at construction.
            presenter.getLifeFeedManager(page, forceRefresh)
        }
    }
}
