/*
 * Declares a Single<Boolean> availability check; apps defaults to zero, cbl to null.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.app_wall_v2

import io.reactivex.Single

interface CheckAppWallAvailabilityUseCase {
    fun isAvailable(apps: Int = 0, cbl: String? = null): Single<Boolean>
}
