/*
 * Decides which carousel mission checks to run for a user type and merges their Boolean outcomes
 * into one Observable. The user's permission picks the full or mini registration home screen,
 * whose header items are walked in order. The first and second counted items whose action path has
 * status 3 each get a carousel mission bonus-key request, chained through a lambda, a Boolean
 * mapping and an error fallback. Unfilled slots stay a single false, and
 * CheckMissionsRewardsCombiner zips the two slots.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.dashboard_queue

import kotlin.jvm.internal.Ref

import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserCredentials
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission
import pch.apps.pchsweeps.mvp.domain.services.carousel.CarouselServiceImpl
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager

import rx.Observable
import pch.apps.pchsweeps.mvp.domain.services.daily_prize.DailyPrizeEntryInfo
import rx.functions.Func1

import unnamed.DailyPrizeEntryFunc
import unnamed.RewardCheckErrorHandler

class CheckMissionsRewardsFunc(val enqueueAllUseCase: EnqueueAllUseCaseImpl,
		val appLoadManager: AppLoadManager,
		val userCredentials: UserCredentials)
	: Func1<Any, Observable<*>> {
	override fun call(userType: Any): Observable<*> {
		// Held in refs because the carousel lambdas receive them
		val firstObservable = Ref.ObjectRef<Observable<Boolean>>()
		firstObservable.element = Observable.just(false)
		val secondObservable = Ref.ObjectRef<Observable<Boolean>>()
		secondObservable.element = Observable.just(false)

		// The cast throws ClassCastException when userType is not a UserTypePermission; a granted
		// permission selects the full registration screen and any other answer the mini one.
		val appLoad = when (enqueueAllUseCase.sessionService.hasPermission(userType as UserTypePermission)) {
			true -> appLoadManager.fullRegHomeScreen
			else -> appLoadManager.miniRegHomeScreen
		}

		// A null screen, header or item list skips the loop, so both slots keep their default
		// false.
		appLoad?.get_header()?.get_items()?.run {
			// Only items with unlock paths are counted, whatever their status. With items A
			// (status 3), B (status 1) and C (status 3), A fills the first slot, B leaves the
			// second as false, and C, counted as 3, is ignored.
			var pathCounter = 1
			for (item in this) {
				if (item.get_unlockPaths() != null) {
					val actionPath = item.get_actionPath()
					val actionPathStatus = appLoadManager.mapContent?.get(actionPath)?.get_status()
					if (actionPathStatus == 3) {
						if (pathCounter == 1) {
							firstObservable.element = (enqueueAllUseCase.carouselService as CarouselServiceImpl).getCurrentCarouselMissionBonusKeys(userCredentials, userType, appLoadManager)
									.flatMap(CheckMissionsRewardsLambda1(this@CheckMissionsRewardsFunc, firstObservable, userType, secondObservable))
									.map(DailyPrizeEntryFunc.ZERO_INSTANCE as Func1<DailyPrizeEntryInfo, Boolean>)
									.onErrorResumeNext(RewardCheckErrorHandler.MISSION_ONE as Func1<Throwable, Observable<Boolean>>)
						} else if (pathCounter == 2) {
							secondObservable.element = (enqueueAllUseCase.carouselService as CarouselServiceImpl).getCurrentCarouselMissionBonusKeys(userCredentials, userType, appLoadManager)
									.flatMap(CheckMissionsRewardsLambda2(this@CheckMissionsRewardsFunc, firstObservable, userType, secondObservable))
									.map(DailyPrizeEntryFunc.ONE_INSTANCE as Func1<DailyPrizeEntryInfo, Boolean>)
									.onErrorResumeNext(RewardCheckErrorHandler.MISSION_TWO as Func1<Throwable, Observable<Boolean>>)
						}
					}
					pathCounter++
				}
			}
		}

		return Observable.zip(firstObservable.element, secondObservable.element, CheckMissionsRewardsCombiner)
	}
}
