/*
 * Contract for reacting to a chosen app wall offer, yielding one Boolean.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.app_wall_v2

import io.reactivex.Single

interface AppWallOfferSelectUseCase {
    fun offerSelected(offerId: Int, offerKey: String, offerSource: String): Single<Boolean>
}
