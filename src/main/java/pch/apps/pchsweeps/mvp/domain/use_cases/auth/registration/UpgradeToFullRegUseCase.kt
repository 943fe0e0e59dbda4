package pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration

import pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration.model.UpgradeAccountResult
import pch.apps.pchsweeps.mvp.model.authentication.FullRegFormData
import rx.Observable

/**
 * Upgrades a mini reg plus user to a full registration.
 */
interface UpgradeToFullRegUseCase {
    fun upgrade(formData: FullRegFormData?, password: String): Observable<UpgradeAccountResult>
}