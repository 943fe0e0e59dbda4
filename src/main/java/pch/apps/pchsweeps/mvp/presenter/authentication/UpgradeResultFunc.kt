/*
 * Ignores the Boolean it receives and always returns the upgrade result it was built with.
 */
package pch.apps.pchsweeps.mvp.presenter.authentication

import pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration.model.UpgradeAccountResult
import rx.functions.Func1

class UpgradeResultFunc(val result: UpgradeAccountResult) : Func1<Boolean,UpgradeAccountResult> {
    override fun call(t: Boolean?): UpgradeAccountResult {
        return result
    }
}
