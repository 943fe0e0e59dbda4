/*
 * Builds the transition shown before the next carousel. Each step starts only after the previous
 * one emits: EMH credentials, then app load data, then the cached user type. Next comes the
 * carousel service's next transition name, and last the user's first name, which is paired with
 * that name.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.carousel

import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.carousel.CarouselService
import pch.apps.pchsweeps.mvp.domain.use_cases.carousel.model.CarouselTransition

import rx.Observable

class GetCarouselTransitionAnimationUseCaseImpl(private val appDataService: AppDataService,
                                                private val carouselService: CarouselService,
                                                private val sessionService: SessionService) : GetCarouselTransitionAnimationUseCase {

	override fun getTransitionAnimation(): Observable<CarouselTransition> {
		return sessionService.getCredentials(SessionService.CredentialsType.EMH)
			.toObservable()
			.flatMap { credentials ->
				appDataService.loadAppLoadManager(false, false)
					.flatMap { appLoadManager ->
						sessionService.getUserTypeCached()
							.toObservable()
							.flatMap { userType ->
								carouselService.getNextCarouselTransition(credentials, userType, appLoadManager)
									.flatMap { transitionAnimName ->
										sessionService.getUserFirstName().map {
											// The animation name is lower-cased, so a service
											// value of "Spin" is passed on as "spin".
											CarouselTransition(transitionAnimName.toLowerCase(), it)
										}
									}.toObservable()
							}
					}
			}
	}
}
