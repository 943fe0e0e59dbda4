/*
 * Resolves the name of the current carousel path for a user. It loads the app data first, then the
 * cached user type, and hands both to the carousel service along with the credentials. The
 * no-argument variant supplies the session's EMH credentials.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.carousel

import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserCredentials
import pch.apps.pchsweeps.mvp.domain.services.carousel.CarouselService

import rx.Observable

open class GetCarouselPathUseCaseImpl(
        private var appDataService: AppDataService,
        private var carouselService: CarouselService,
        private var sessionService: SessionService) : GetCarouselPathUseCase {

	/**
	 * The same, with the user's EMH credentials.
	 */
	fun getCarouselPath(): Observable<String?> =
		sessionService.getCredentials(SessionService.CredentialsType.EMH).toObservable().flatMap { getCarouselPath(it) }

	/**
	 * The flatMaps run in order: the user type is only read after the app load data has emitted.
	 */
	override fun getCarouselPath(credentials: UserCredentials): Observable<String?> {
		return appDataService.loadAppLoadManager(false, false).flatMap { appData ->
			sessionService.getUserTypeCached()
			        .toObservable()
			        .flatMap { carouselService.getCurrentCarouselPathName(credentials, it, appData).toObservable() }
		}
	}

}
