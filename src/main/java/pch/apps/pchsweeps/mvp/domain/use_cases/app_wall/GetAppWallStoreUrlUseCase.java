/*
 * Contract for resolving an app-wall offer's store URL from the offer and the app-load data,
 * delivered as an RxJava 1 Observable string.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.app_wall;

import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager;

import rx.Observable;

public interface GetAppWallStoreUrlUseCase {
    Observable<String> getAppWallStoreUrl(AppWallOffer appWallOffer, AppLoadManager appLoadManager);
}
