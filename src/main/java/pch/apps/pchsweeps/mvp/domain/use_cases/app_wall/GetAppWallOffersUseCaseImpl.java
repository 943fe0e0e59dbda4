/*
 * Loads app-wall offers for the current session and wraps them as use-case AppWallOfferImpl
 * objects. It chooses between two service calls based on the app-wall configuration in the
 * AppLoadManager. The flow in each case is: get credentials from the session service, fetch the
 * offer list from the app-wall service, map each offer, then expose the result as an RxJava 1
 * Observable.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.app_wall;

import hu.akarnokd.rxjava.interop.RxJavaInterop;

import io.reactivex.SingleSource;

import java.util.ArrayList;
import java.util.List;

import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService;
import pch.apps.pchsweeps.mvp.domain.services.appwall.AppWallService;
import pch.apps.pchsweeps.mvp.domain.services.appwall.AppWallServiceImpl;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionServiceImpl;
import pch.apps.pchsweeps.mvp.domain.use_cases.app_wall.exception.RxNoAppWallOfferAvailableError;
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager;

import rx.Observable;
import rx.Single;

public class GetAppWallOffersUseCaseImpl implements GetAppWallOffersUseCase {
    public AppDataService appDataService;
    public AppWallService appWallService;
    public SessionService sessionService;

    public GetAppWallOffersUseCaseImpl(SessionService sessionService, AppDataService appDataService, AppWallService appWallService) {
        this.sessionService = sessionService;
        this.appDataService = appDataService;
        this.appWallService = appWallService;
    }

    /**
     * The result is a raw Observable that emits a single list of offers. The session and app-wall
     * services must be SessionServiceImpl and AppWallServiceImpl, because both are cast to those
     * classes.
     */
    public Observable getAppWallOffers(final AppLoadManager appLoadManager) {
        // Missing configuration is thrown at call time, before any Observable exists, rather than
        // being emitted as an error, so callers must catch it around this call.
        if (appLoadManager.getAppWallConfiguration() == null) {
            throw new RxNoAppWallOfferAvailableError();
        }
        // The new app wall uses EMH credentials and prefixes icon URLs with the app-load base URL.
        // The base URL is read here, once, when the method is called.
        if (appLoadManager.getAppWallConfiguration().isNewAppWallEnabled()) {
            String baseUrl = appLoadManager.getBaseUrl();
            return ((SessionServiceImpl) this.sessionService).getCredentials(SessionService.CredentialsType.EMH).flatMap(credentials -> {
                return RxJavaInterop.toV1Single((SingleSource<List<pch.apps.pchsweeps.mvp.domain.services.appwall.AppWallOffer>>) ((AppWallServiceImpl) appWallService).getNewAppWallOffers(credentials));
            }).map(appWallOffers -> {
                return getAppWallOffers(appWallOffers, baseUrl);
            }).toObservable();
        }
        // Otherwise the older call is used, with PLAIN credentials and an empty base URL for
        // icons.
        return ((SessionServiceImpl) this.sessionService).getCredentials(SessionService.CredentialsType.PLAIN).flatMap(credentials -> {
            return RxJavaInterop.toV1Single((SingleSource<List<pch.apps.pchsweeps.mvp.domain.services.appwall.AppWallOffer>>) ((AppWallServiceImpl) appWallService).getAppWallOffers(credentials));
        }).map(appWallOffers -> {
            ArrayList arrayList = new ArrayList();
            for (pch.apps.pchsweeps.mvp.domain.services.appwall.AppWallOffer appWallOffer : appWallOffers) {
                arrayList.add(new AppWallOfferImpl(appWallOffer, ""));
            }
            return arrayList;
        }).toObservable();
    }

    /**
     * Wraps each service offer in the same order and gives each one the same base URL; an empty
     * input yields an empty list.
     */
    private List<AppWallOffer> getAppWallOffers(List<pch.apps.pchsweeps.mvp.domain.services.appwall.AppWallOffer> list, String baseUrl) {
        ArrayList arrayList = new ArrayList();
        for (pch.apps.pchsweeps.mvp.domain.services.appwall.AppWallOffer appWallOffer : list) {
            arrayList.add(new AppWallOfferImpl(appWallOffer, baseUrl));
        }
        return arrayList;
    }
}
