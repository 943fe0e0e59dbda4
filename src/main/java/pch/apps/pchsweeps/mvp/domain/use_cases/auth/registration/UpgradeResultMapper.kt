/*
 * Replaces the reloaded app load manager with the upgrade result built before login, so callers
 * receive that result once the reload emits.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration

import pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration.model.UpgradeAccountResult
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager

import rx.functions.Func1

class UpgradeResultMapper(val result: UpgradeAccountResult) : Func1<AppLoadManager?, UpgradeAccountResult> {
    override fun call(manager: AppLoadManager?): UpgradeAccountResult = result
}
