/*
 * Empty interface implemented by GetAppWallOffersUseCaseImpl; it declares no methods.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.app_wall;

public interface GetAppWallOffersUseCase {
}
