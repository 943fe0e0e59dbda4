package pch.apps.pchsweeps.mvp.domain.use_cases.carousel;

import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserCredentials;
import rx.Observable;

/**
 * Emits the name of the user's current carousel.
 */
public interface GetCarouselPathUseCase {
    Observable<String> getCarouselPath(UserCredentials credentials);
}
