package pch.apps.pchsweeps.mvp.domain.use_cases.carousel;

/**
 * Declares no methods; callers use GetCarouselListUseCaseImpl directly.
 */
public interface GetCarouselListUseCase {
}
