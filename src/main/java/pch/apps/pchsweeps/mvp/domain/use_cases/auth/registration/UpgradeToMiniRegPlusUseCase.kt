/*
 * Declares the contract for upgrading an account to mini reg plus from a name and password,
 * emitting the outcome.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration

import pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration.model.UpgradeAccountResult
import rx.Observable

interface UpgradeToMiniRegPlusUseCase {
    fun upgrade(firstName: String, lastName: String, password: String): Observable<UpgradeAccountResult>
}
