/*
 * Contract for logging a user visit from deferred credentials, login state and optional
 * media-source and promo values, returned as a Completable.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.session

import io.reactivex.Completable
import io.reactivex.Single
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserCredentials

interface TrackUserVisitUseCase {
    fun execute(userCredentials: Single<UserCredentials>, isLoggedIn: Boolean, mediaSourcePrimary: String?, mediaSourceSecondary: String?,
                promoId: String?, promoSource: String?, promoCampaign: String?, promoMedium: String?): Completable
}
