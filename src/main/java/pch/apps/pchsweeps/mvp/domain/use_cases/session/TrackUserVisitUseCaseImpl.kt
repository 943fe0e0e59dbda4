package pch.apps.pchsweeps.mvp.domain.use_cases.session

import com.robinhood.ticker.TickerUtils.toV2Completable

import io.reactivex.Completable

import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserCredentials
import pch.apps.pchsweeps.mvp.domain.services.authenticate.model.UserSessionData
import pch.apps.pchsweeps.mvp.domain.services.log.CBLUtil
import pch.apps.pchsweeps.mvp.domain.services.log.session.SessionLogService
import pch.apps.pchsweeps.mvp.domain.services.log.session.model.PCHUserSessionProperties
import pch.apps.pchsweeps.mvp.domain.services.log.session.model.SdkProperties
import pch.apps.pchsweeps.mvp.domain.services.log.session.model.VisitEventProperties
import pch.apps.pchsweeps.mvp.domain.services.rewards.RewardsService
import pch.apps.pchsweeps.mvp.domain.services.token_bank.TokenBankService
import pch.apps.pchsweeps.mvp.domain.services.vip.VipService
import pch.apps.pchsweeps.persistence.cloud_variables.CloudVariablesDao
import pch.apps.pchsweeps.utils.MyTrueTime

/**
 * Builds and records a user visit from the session, token bank, VIP, rewards and cloud-variable
 * services. Each service is a constructor property so that UserVisitMapper can call it directly.
 */
class TrackUserVisitUseCaseImpl(val sessionService: SessionService,
                                val tokenBankService: TokenBankService,
                                val vipService: VipService,
                                val sessionLogService: SessionLogService,
                                val myTrueTime: MyTrueTime,
                                val rewardsService: RewardsService,
                                val cloudVariablesDao: CloudVariablesDao,
                                val appDataService: AppDataService) : TrackUserVisitUseCase,
        CBLUtil,
        GetLibraryVersionsUtil {

    /**
     * Tracks a visit for the user behind the given credentials.
     *
     * @param userCredentials credentials used by all service calls of the visit
     * @param mediaSourcePrimary media source; the session's value is used when empty
     * @param mediaSourceSecondary secondary media source; the session's value is used when empty
     * @param promoId The deal promo ID value
     * @param promoSource The deal promo source value
     * @param promoCampaign The deal promo campaign value
     * @param promoMedium The deal promo medium value
     *
     * @return Completable for the visit tracking
     */
    override fun execute(userCredentials: io.reactivex.Single<UserCredentials>,
                         isLoggedIn: Boolean,
                         mediaSourcePrimary: String?,
                         mediaSourceSecondary: String?,
                         promoId: String?,
                         promoSource: String?,
                         promoCampaign: String?,
                         promoMedium: String?): Completable {

        // The mapper captures every argument except the credentials. Only when the credentials
        // Single emits are any service calls made, and its error ends the returned Completable.
        return userCredentials.flatMapCompletable(UserVisitMapper(this,
                isLoggedIn,
                mediaSourcePrimary,
                mediaSourceSecondary,
                promoId,
                promoSource,
                promoCampaign,
                promoMedium)
        )

    }

    // Returns the candidate, or the session's media source when the candidate is null or empty
    fun resolve(candidate: String?, sessionData: UserSessionData) =
            if (candidate.isNullOrEmpty()) {
                // An empty string counts as absent here, so a caller's "" never replaces the
                // session's stored source.
                sessionData.originalMediaSource
            } else {
                candidate
            }

    // Returns the candidate, or the session's campaign when the candidate is null or empty
    fun resolveSecondary(candidate: String?, sessionData: UserSessionData) =
            if (candidate.isNullOrEmpty()) {
                // The secondary source falls back to the session's original campaign, not to a
                // second media source field.
                sessionData.originalCampaign
            } else {
                candidate
            }

    /**
     * This is null for both logged-in and guest visits.
     */
    override fun getLibraryVersionsString(isLoggedIn: Boolean): String? = null

    /**
     * Saves the promo origin content path when a campaign code is present
     *
     * @param wrapper data packet for visit event arguments
     * @param lastCampaignCode campaign code; nothing is saved when it is null or empty
     */
    internal fun trackVisit(
            wrapper: ResultWrapper,
            lastCampaignCode: String?,
            userOnFinalTab: String?
                           ): Completable =
            if (lastCampaignCode.isNullOrEmpty()) {
                // Without a campaign code the visit still completes, but no content path is saved.
                Completable.complete()
            } else {
                // The promo origin path is saved from the user's final tab together with the promo
                // values already placed on the visit event.
                appDataService.saveContentPath(
                        AppDataService.ContentPathProperties.PROMO_ORIGIN,
                        userOnFinalTab,
                        wrapper.visitEventProperties.promoProperties
                                              ).toV2Completable()
            }

    /**
     * pchUserSessionProperties is null for guest visits, which have no user session to describe.
     */
    data class ResultWrapper(val visitEventProperties: VisitEventProperties,
                             val pchUserSessionProperties: PCHUserSessionProperties?,
                             val sdkProperties: SdkProperties)

    /**
     * Both dates stay as the strings read from the cloud variables, with no parsing.
     */
    data class RegDates(val miniRegPlusDate: String, val fullRegDate: String)
}
