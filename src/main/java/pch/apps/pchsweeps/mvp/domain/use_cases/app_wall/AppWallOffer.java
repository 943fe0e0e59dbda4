/*
 * Empty marker type for app-wall offers handled by the use cases.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.app_wall;

public interface AppWallOffer {
}
