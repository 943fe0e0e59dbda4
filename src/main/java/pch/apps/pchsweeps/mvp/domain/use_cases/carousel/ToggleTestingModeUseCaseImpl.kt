/*
 * Toggles the carousel testing mode: it reads the EMH credentials, asks the carousel service
 * whether the user's gmt is available, then stores the inverted value; an error at any step ends
 * the Single with that error.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.carousel

import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService.CredentialsType
import pch.apps.pchsweeps.mvp.domain.services.carousel.CarouselService
import rx.Single

class ToggleTestingModeUseCaseImpl(
	private val sessionService: SessionService,
	private val carouselService: CarouselService
) : ToggleTestingModeUseCase {

	// Flips the stored testing mode flag for the user and emits the new value.
	fun toggle(): Single<Boolean> {
		return sessionService.getCredentials(CredentialsType.EMH).flatMap { credentials ->
			carouselService.isGmtAvailable(credentials.gmt).flatMap { isEnabled ->
				val modeEnabled = isEnabled.not()
				// The new value is emitted only after setCarouselEnabled completes, so subscribers
				// never see a flag that was not written.
				carouselService.setCarouselEnabled(credentials.gmt, modeEnabled).toSingle { modeEnabled }
			}
		}
	}

}
