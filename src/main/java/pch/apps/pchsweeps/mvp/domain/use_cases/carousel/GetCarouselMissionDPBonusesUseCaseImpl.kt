/*
 * Claims the daily prize bonus tied to a carousel mission. It loads the session's EMH credentials,
 * the app load data and the cached user type together, and packs them into the private Holder. The
 * Holder feeds a lookup of the current carousel's mission bonus keys. The daily prize service
 * picks the key matching the given mission from those keys, and that key is then consumed as a
 * reward for the same credentials.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.carousel

import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserCredentials
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission
import pch.apps.pchsweeps.mvp.domain.services.carousel.CarouselService
import pch.apps.pchsweeps.mvp.domain.services.daily_prize.DailyPrizeEntryInfo
import pch.apps.pchsweeps.mvp.domain.services.daily_prize.DailyPrizeService
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager
import pch.apps.pchsweeps.utils.cons.Constants

import rx.Observable
import rx.functions.Func3

class GetCarouselMissionDPBonusesUseCaseImpl(
        private val appDataService: AppDataService,
        private val carouselService: CarouselService,
        private val sessionService: SessionService,
        private val dailyPrizeService: DailyPrizeService) : GetCarouselMissionDPBonusesUseCase {
	/**
	 * Nothing is loaded or consumed until the result is subscribed. If any of the three sources
	 * fails, the error reaches the subscriber and no reward is consumed.
	 */
	override fun submitDailyPrizeMissionBonus(mission: Constants.Mission): Observable<DailyPrizeEntryInfo> {
		val userCredentialsS = sessionService.getCredentials(SessionService.CredentialsType.EMH)
		val userTypePermissionS = sessionService.getUserTypeCached()
		val appLoadManagerS = appDataService.loadAppLoadManager(false, false)

		// Zip pairs values by position, so each Holder combines the n-th value of every source.
		// The Single-backed sources emit at most once, so the key lookup runs no more than once.
		return Observable.zip(
				userCredentialsS.toObservable(),
				appLoadManagerS,
				userTypePermissionS.toObservable(),
				Func3<UserCredentials, AppLoadManager, UserTypePermission, Holder> { credentials, appLoad, userType ->
					Holder(credentials, appLoad, userType)
				}
		)
				.flatMap { holder ->
					carouselService.getCurrentCarouselMissionBonusKeys(holder.credentials, holder.userType, holder.appLoad)
					.flatMap { keys ->
						dailyPrizeService.consumeReward(holder.credentials, dailyPrizeService.getBonusKey(mission, keys))
					}
				}
	}

	//region ========================== Internal classes =================================

	private data class Holder(
			val credentials: UserCredentials,
			val appLoad: AppLoadManager,
			val userType: UserTypePermission
	)

	// endregion
}
