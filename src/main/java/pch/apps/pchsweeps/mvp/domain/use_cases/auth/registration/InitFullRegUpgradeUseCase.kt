package pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration

import pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration.model.InitFullRegUpgradeData
import rx.Observable

/**
 * Gathers what the full registration form starts with.
 */
interface InitFullRegUpgradeUseCase {
    fun getInitFullRegUpgradeData(): Observable<InitFullRegUpgradeData>
}
