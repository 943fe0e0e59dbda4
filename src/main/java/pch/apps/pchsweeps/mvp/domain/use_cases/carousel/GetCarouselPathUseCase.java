package pch.apps.pchsweeps.mvp.domain.use_cases.carousel;

/**
 * Declares no methods; nothing is callable through this type alone.
 */
public interface GetCarouselPathUseCase {
}
