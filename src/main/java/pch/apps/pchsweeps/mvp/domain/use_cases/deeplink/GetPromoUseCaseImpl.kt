/*
 * Checks a promo key with the promo service, then saves and logs the promo before returning the
 * response. Guests are checked with a null gmt, while any other user type first fetches plain
 * credentials and passes their gmt. The response is given the asset base URL. Its first activity's
 * content path then feeds a content-path save and a promo log, which run merged, and the Single
 * emits that same response only after both finish. The session log call is converted to an RxJava
 * 1 Completable so it can join the merge.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.deeplink

import hu.akarnokd.rxjava.interop.RxJavaInterop
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission
import pch.apps.pchsweeps.mvp.domain.services.log.model.PromoProperties
import pch.apps.pchsweeps.mvp.domain.services.log.session.SessionLogService
import pch.apps.pchsweeps.mvp.domain.services.promo.PromoService
import pch.apps.pchsweeps.mvp.model.promo.CheckPromoResponse
import rx.Completable
import rx.Single

internal class GetPromoUseCaseImpl(
    private val sessionService: SessionService,
    private val promoService: PromoService,
    private val sessionLogService: SessionLogService,
    private val appDataService: AppDataService
) : GetPromoUseCase {

    // Guests check the promo without credentials; others pass their gmt along
    override fun getPromo(
        deepLink: String,
        promoKey: String,
        baseUrl: String,
        userType: UserTypePermission
    ): Single<CheckPromoResponse> {
        // Only the exact GUEST value skips the credentials lookup; every other user type needs
        // stored credentials.
        val checkPromoSingle = if (userType == UserTypePermission.GUEST) {
            promoService
                    .checkPromoRaw(
                            gmt = null,
                            promoKey = promoKey,
                            referralCode = deepLink
                    )
        } else {
            // If reading the credentials fails, that error ends the Single and the promo is never
            // checked.
            sessionService
                    .getCredentials(SessionService.CredentialsType.PLAIN)
                    .map { it.gmt }
                    .flatMap { gmt ->
                        promoService
                                .checkPromoRaw(
                                        gmt = gmt,
                                        promoKey = promoKey,
                                        referralCode = deepLink
                                )
                    }
        }
        // setBaseUrlForAssets changes the response in place, so the map passes the same object
        // downstream.
        return checkPromoSingle
                .map { checkPromoResponse ->
                    checkPromoResponse.setBaseUrlForAssets(baseUrl)
                    checkPromoResponse
                }
                .flatMap { checkPromoResponse ->
                    val contentPath = checkPromoResponse.activities.firstOrNull()?.contentPath
                            ?: ""
                    // The content path falls back to an empty string when there are no activities,
                    // so an empty activities list saves and logs "". The mediaSource and
                    // campaignCode values stay null when promoData is missing.
                    val mediaSource = checkPromoResponse.promoData?.mediaSource
                    val campaignCode = checkPromoResponse.promoData?.campaignCode
                    // If either the save or the log fails, the merged Completable fails and no
                    // response is emitted.
                    Completable.merge(
                            appDataService
                                    .saveContentPath(
                                            AppDataService.ContentPathProperties.PROMO_ORIGIN,
                                            contentPath,
                                            PromoProperties(
                                                    promoMediaSource = mediaSource,
                                                    promoCampaignCode = campaignCode,
                                                    promoKey = promoKey,
                                                    promoContent = contentPath
                                            )
                                    ),
                            RxJavaInterop.toV1Completable(sessionLogService
                                    .logPromo(
                                            PromoProperties(
                                                    promoMediaSource = mediaSource,
                                                    promoCampaignCode = campaignCode,
                                                    promoKey = promoKey,
                                                    promoContent = contentPath
                                            )
                                    ))
                    ).toSingle { checkPromoResponse }
                }
    }
}
