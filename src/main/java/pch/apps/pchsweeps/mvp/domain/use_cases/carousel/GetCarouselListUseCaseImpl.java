/*
 * Builds the list of carousel action paths for the home screen header that fits the user. The
 * cached user type picks either the full-registration or the mini-registration screen of the given
 * AppLoadManager. Each header item is then reduced to its action path, keeping the header's order.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.carousel;

import java.util.List;

import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionServiceImpl;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission;
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager;
import pch.apps.pchsweeps.mvp.model.app_load.PathItem;

import rx.Observable;

public class GetCarouselListUseCaseImpl implements GetCarouselListUseCase {

    public AppDataService appDataService;
    public SessionService sessionService;

    public GetCarouselListUseCaseImpl(AppDataService pAppDataService,
                                      SessionService pSessionService) {
        appDataService = pAppDataService;
        sessionService = pSessionService;
    }

    @Override
    public Observable<List<String>> getCarouselPaths(AppLoadManager config) {

        return ((SessionServiceImpl) sessionService).getUserTypeCached()
                .toObservable()
                .flatMap(userTypePermission -> {
                    List<PathItem> pathItems;
                    // Only the gold and silver full-registration types get the full-reg header;
                    // every other type, null included, falls back to the mini-reg header.
                    if (userTypePermission == UserTypePermission.FULL_REG_GOLD || userTypePermission == UserTypePermission.FULL_REG_SILVER) {
                        pathItems = config.getFullRegHomeScreen().get_header().get_items();
                    } else {
                        pathItems = config.getMiniRegHomeScreen().get_header().get_items();
                    }

                    Observable<String> caffinatedObservable = Observable.from(pathItems)
                            .map(pathItem -> pathItem.get_actionPath());

                    // toList gathers all paths into one list, so an empty header yields an empty
                    // list rather than no emission.
                    return caffinatedObservable.toList();
                })
                ;
    }
}
