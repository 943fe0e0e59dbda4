/*
 * Reports whether testing mode is on. It reads the user's EMH credentials and asks the carousel
 * service whether their gmt value is available.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.carousel

import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.carousel.CarouselService

import rx.Single

class TestingModeCheckUseCaseImpl(
        private val sessionService: SessionService,
        private val carouselService: CarouselService
) : TestingModeCheckUseCase {

	fun isTestingModeOn(): Single<Boolean> {
		return sessionService.getCredentials(SessionService.CredentialsType.EMH)
			.flatMap { carouselService.isGmtAvailable(it.gmt) }
	}

}
