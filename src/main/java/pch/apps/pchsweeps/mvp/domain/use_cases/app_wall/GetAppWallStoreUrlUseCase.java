package pch.apps.pchsweeps.mvp.domain.use_cases.app_wall;

/**
 * Marker type with no methods.
 */
public interface GetAppWallStoreUrlUseCase {
}
