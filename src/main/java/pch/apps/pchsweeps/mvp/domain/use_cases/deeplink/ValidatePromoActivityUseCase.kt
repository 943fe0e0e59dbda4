/*
 * Declares validation of a promo activity path and referrer, returning validity together with
 * carousel and mission details.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.deeplink

import pch.apps.pchsweeps.mvp.domain.services.carousel.model.MissionCard
import rx.Single

interface ValidatePromoActivityUseCase {
    fun validate(path: String, referrer: String): Single<PromoActivityValidation>

    /**
     * missionCard and screenKey are nullable; every other field is non-null.
     */
    data class PromoActivityValidation(
        val isValid: Boolean,
        val missionCard: MissionCard?,
        val carouselNumber: Int,
        val globalMissionID: String,
        val contentType: String,
        val screenKey: String?
    )
}
