/*
 * Produces daily doubler info in two calls: a caller gets the EMH credentials from
 * fetchCredentials, then passes them to fetchDailyDoublerInfo. That method reaches through the
 * daily prize service into its app data service and DAO. All four services must therefore be the
 * Impl classes, or the casts throw ClassCastException.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.daily_prize.doubler;

import hu.akarnokd.rxjava.interop.RxJavaInterop;

import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataServiceImpl;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionServiceImpl;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserCredentials;
import pch.apps.pchsweeps.mvp.domain.services.daily_prize.DailyPrizeService;
import pch.apps.pchsweeps.mvp.domain.services.daily_prize.DailyPrizeServiceImpl;
import pch.apps.pchsweeps.mvp.domain.services.daily_prize.DoublerInfo;
import pch.apps.pchsweeps.persistence.daily_prize.DailyPrizeDAOImpl;

import rx.Observable;
import rx.Single;

public class FetchDailyDoublerInfoUseCaseImpl implements FetchDailyDoublerInfoUseCase {

    public SessionService sessionService;
    public DailyPrizeService dailyPrizeService;

    public FetchDailyDoublerInfoUseCaseImpl(SessionService pSessionService,
                                            DailyPrizeService pDailyPrizeService) {
        sessionService = pSessionService;
        dailyPrizeService = pDailyPrizeService;
    }

    // Always fetches the EMH credentials; the given type id is not used.
    public Single<UserCredentials> fetchCredentials(String pCredentialTypeId) {
        return ((SessionServiceImpl) sessionService).getCredentials(SessionService.CredentialsType.EMH);
    }

    // Combines the app data with the stored daily prize, then adds the user's first name.
    public Observable<DoublerInfo> fetchDailyDoublerInfo(UserCredentials pUserCredentials) {

        // Casting once lets the zip below read the impl's appDataService and dailyPrizeDAO fields
        // directly.
        DailyPrizeServiceImpl dailyPrizeServiceImpl = (DailyPrizeServiceImpl) dailyPrizeService;
        // zip pairs the app load result with the prize status in order. RxJavaInterop converts the
        // DAO's RxJava 2 Single into the RxJava 1 form used here.
        return Observable.zip(((AppDataServiceImpl) dailyPrizeServiceImpl.appDataService).loadAppLoadManager(false, false),
                        RxJavaInterop.toV1Single(((DailyPrizeDAOImpl) dailyPrizeServiceImpl.dailyPrizeDAO).getDailyPrizeStatus(pUserCredentials, true)).toObservable(),
                        DailyPrizeServiceImpl::buildDoublerInfo)
                .zipWith(((SessionServiceImpl) sessionService).getUserFirstName().toObservable(), (DoublerInfo dailyDoublerInfo, String userFirstName) -> {
                    // The DoublerInfo built by buildDoublerInfo is changed in place and returned,
                    // so no copy is made.
                    dailyDoublerInfo.setUserFirstName(userFirstName);
                    return dailyDoublerInfo;
                })
                ;
    }
}
