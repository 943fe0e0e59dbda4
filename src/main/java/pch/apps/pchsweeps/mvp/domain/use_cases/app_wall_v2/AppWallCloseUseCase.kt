/*
 * Contract for bumping the opt-out counter when the app wall closes.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.app_wall_v2

import io.reactivex.Completable

interface AppWallCloseUseCase {
    fun incrementOptOutCounter(currentContentPath: String, didSelectAnyOffer: Boolean): Completable
}
