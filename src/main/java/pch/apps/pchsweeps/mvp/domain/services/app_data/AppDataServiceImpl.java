/*
 * Loads a shared app load manager through a remote app-load request, revalidates its app id at
 * most once every ten seconds, and stores per-content-path properties through the content path
 * DAO. loadAppLoadManager chooses between returning the cached manager, validating its id, or
 * calling refreshAppLoad. refreshAppLoad fetches credentials, requests a new app load and hands
 * the result to processAppLoad, which initialises the shared manager in place; it then
 * post-processes slot actions, dispatches a refresh event and updates the daily prize and carousel
 * caches. Because processAppLoad returns the field itself, every later stage works on that one
 * instance.
 */
package pch.apps.pchsweeps.mvp.domain.services.app_data;

import android.util.Pair;

import app.data.pairs.AppLoadManagerFunc;
import app.data.pairs.PairFirstFunc;
import app.data.pairs.PairSecondFunc;

import com.robinhood.ticker.TickerUtils;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.util.Map;

import pch.apps.libraries.ui.utils.Utility;
import pch.apps.pchsweeps.eventbus.AppRefreshEventBus;
import pch.apps.pchsweeps.mvp.domain.services.app_data.exception.RxAppUnderMaintenanceError;
import pch.apps.pchsweeps.mvp.domain.services.app_data.exception.RxErrorWhileProcessingAppData;
import pch.apps.pchsweeps.mvp.domain.services.app_data.exception.RxErrorWithAppLoadRequest;
import pch.apps.pchsweeps.mvp.domain.services.app_data.model.Data;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionServiceImpl;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserCredentials;
import pch.apps.pchsweeps.mvp.model.app_load.Action;
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager;
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadResult;
import pch.apps.pchsweeps.mvp.model.app_load.Content;
import pch.apps.pchsweeps.mvp.model.app_load.RewardedAds;
import pch.apps.pchsweeps.mvp.model.app_load.ValidateAppId;
import pch.apps.pchsweeps.persistence.app_data.AppDataDAO;
import pch.apps.pchsweeps.persistence.app_data.AppDataDAOImpl;
import pch.apps.pchsweeps.persistence.carousel.CarouselDAO;
import pch.apps.pchsweeps.persistence.carousel.CarouselDAOImpl;
import pch.apps.pchsweeps.persistence.content_path_data.ContentPathDataDAO;
import pch.apps.pchsweeps.persistence.content_path_data.ContentPathDataDAOImpl;
import pch.apps.pchsweeps.persistence.content_path_data.exception.RxCPPropertyMissingException;
import pch.apps.pchsweeps.persistence.daily_prize.DailyPrizeDAO;
import pch.apps.pchsweeps.persistence.daily_prize.DailyPrizeDAOImpl;
import pch.apps.pchsweeps.persistence.mid_tier_two.MidTierTwoDAO;
import pch.apps.pchsweeps.persistence.mid_tier_two.MidTierTwoDaoImpl;
import pch.apps.pchsweeps.utils.ActionPathHelperImpl;
import pch.apps.pchsweeps.utils.AppPref;
import pch.apps.pchsweeps.utils.AppPrefImpl;

import rx.Completable;
import rx.Observable;
import rx.Single;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.internal.operators.OnSubscribeToMap;
import rx.internal.util.ScalarSynchronousObservable;

import timber.log.Timber;

/**
 * Several methods cast the injected interfaces to their Impl classes, such as MidTierTwoDaoImpl,
 * AppPrefImpl, ContentPathDataDAOImpl and DailyPrizeDAOImpl. Passing any other implementation
 * makes those calls throw ClassCastException when they first run.
 */
public class AppDataServiceImpl implements AppDataService {
    /**
     * Shared and mutable: processAppLoad calls init on it in place, and every Observable this
     * class returns emits this same instance.
     */
    public AppLoadManager appLoadManager;
    public AppPref appPref;
    public SessionService sessionService;
    public MidTierTwoDAO midTierTwoDAO;
    public AppDataDAO appDataDAO;
    public DailyPrizeDAO dailyPrizeDAO;
    public ContentPathDataDAO contentPathDataDAO;
    public CarouselDAO carouselDAO;
    /**
     * Epoch milliseconds of the last value emitted by the validation path. A value of 0 means none
     * yet, and it forces a validation on the next call that has a cached app id.
     */
    public long lastRefreshTime = 0L;

    /**
     * Used with doOnNext. It ignores the emitted manager and only stamps the current time into
     * lastRefreshTime.
     */
    public Action1<AppLoadManager> refreshTimeUpdater;

    public AppDataServiceImpl(AppLoadManager appLoadManager,
                              AppPref appPref,
                              MidTierTwoDAO midTierTwoDAO,
                              AppDataDAO appDataDAO,
                              DailyPrizeDAO dailyPrizeDAO,
                              SessionService sessionService,
                              ContentPathDataDAO contentPathDataDAO, CarouselDAO carouselDAO) {
        this.appLoadManager = appLoadManager;
        this.appPref = appPref;
        this.midTierTwoDAO = midTierTwoDAO;
        this.appDataDAO = appDataDAO;
        this.sessionService = sessionService;
        this.dailyPrizeDAO = dailyPrizeDAO;
        this.contentPathDataDAO = contentPathDataDAO;
        this.carouselDAO = carouselDAO;

        // The lambda reads System.currentTimeMillis when each value passes through, not when the
        // constructor runs.
        refreshTimeUpdater = (am) -> this.lastRefreshTime = System.currentTimeMillis();
    }

    @Override
    public Observable<AppLoadManager> loadAppLoadManager(boolean forceUpdate, boolean forceLoginFirst) {
        // A null app id means no load has succeeded yet, so a full refresh runs whatever
        // forceUpdate says.
        if (appLoadManager.getAppId() == null || forceUpdate) {
                    Object[] args = new Object[0];
                    logThroughSafeDk(getDefaultTreeThroughSafeDk(), "Refreshing App Load Manager...", args);
                return refreshAppLoad(forceLoginFirst);
        } else {

            // Example: with lastRefreshTime 1,000 and currTime 12,000 the gap is 11,000 ms, which
            // is over 10,000, so validation runs; at currTime 9,000 the cache is returned.
            long currTime = System.currentTimeMillis();
            // Within 10 seconds of the last validation the cached manager is returned as is
            if (lastRefreshTime == 0 || (currTime - lastRefreshTime) > 10_000) {
                // Asks the server whether the cached id is still valid. An invalid id falls
                // through to a full refresh, while a valid one re-emits the cache. The doOnNext
                // stamps the refresh time for whichever branch emits.
                return TickerUtils.toV1Single(((MidTierTwoDaoImpl) midTierTwoDAO).requestValidateAppId(appLoadManager.getAppId()))
                        .toObservable()
                        .flatMap(new Func1<ValidateAppId, Observable<AppLoadManager>>() {

                            // Captured when the Func1 is built. Inside this class the field is
                            // assigned only in the constructor, so this refers to the shared
                            // manager.
                            AppLoadManager appLoadManager_ = appLoadManager;

                            @Override
                            public Observable<AppLoadManager> call(ValidateAppId validateAppId) {
                                // A null response counts as a processing error, not as an invalid
                                // id, so no refresh is attempted.
                                if (validateAppId == null) {
                                    throw new RxErrorWhileProcessingAppData();
                                }
                                try {
                                    if (validateAppId.isValid() == false) {
                                        return refreshAppLoad(forceLoginFirst);
                                    } else {
                                        // Clears the updated flag because nothing was reloaded on
                                        // this path.
                                        appLoadManager_.setUpdatedData(false);
                                        return ScalarSynchronousObservable.create(appLoadManager_);
                                    }
                                } catch (Exception e) {
                                    // This catch covers failures while choosing a branch,
                                    // including building the refresh Observable. They are logged
                                    // and rethrown, and inside flatMap the throw reaches
                                    // subscribers as onError.
                                    TickerUtils.logException(appPref, AppDataServiceImpl.class.getSimpleName() + ": Error parsing transformValidationResponse ", e);
                                    throw new RxErrorWhileProcessingAppData();
                                }
                            }
                        }).doOnNext(refreshTimeUpdater);
            } else {
                // The manager was validated within the last ten seconds: skip the network and emit
                // the cache, again flagged as not updated.
                appLoadManager.setUpdatedData(false);
                return ScalarSynchronousObservable.create(appLoadManager);
            }
        }

    }

    @Override
    public Single<String> getGaid() {
        // Reads the preference lazily on each subscription. A null value is mapped to an empty
        // string, so subscribers never receive null.
        return Single.fromCallable(() -> {
            String gaid = ((AppPrefImpl) appPref).getPrefs().getString("GAID", "");
            return gaid == null ? "" : gaid;
        });
    }

    @Override
    public Completable saveGaid(String gaid) {
        // commit writes synchronously on the subscribing thread. The Completable completes once
        // the write returns, whatever boolean commit reports.
        return Completable.fromAction(() -> {
            ((AppPrefImpl) appPref).getEditor().putString("GAID", gaid).commit();
        });
    }

    @Override
    public Observable<AppLoadManager> getAppLoadManager() {
        // Emits the shared manager as it is, with no validation or refresh, even if it has never
        // been loaded.
        return ScalarSynchronousObservable.create(appLoadManager);
    }

    /**
     * The app's version name as the app data DAO reports it ("a" appended while an A/B test runs).
     */
    @Override
    public String getBuildVersion() {
        return ((AppDataDAOImpl) appDataDAO).getAppVersion();
    }

    @Override
    public Observable<Data> fetchContentPathData(ContentPathProperties cpProperty, String contentPath) {
        // A missing property becomes a Data wrapping null instead of an error, so subscribers can
        // tell "absent" from "failed". Any other error is wrapped in a RuntimeException and
        // rethrown.
        return TickerUtils.toV1Single(((ContentPathDataDAOImpl) contentPathDataDAO).getContentPathProperty(buildContentPathKey(contentPath, cpProperty)).map(Data::new)).onErrorReturn((err) -> {
            if (err instanceof RxCPPropertyMissingException) {
                return new Data(null);
            } else {
                throw new RuntimeException(err);
            }
        }).toObservable();
    }

    @Override
    public Completable clearContentPath(ContentPathProperties cpProperty, String contentPath) {
        // Uses the same key scheme as fetchContentPathData and saveContentPath, so it clears
        // exactly the value they read and write for that path and property.
        return TickerUtils.toV1Completable(((ContentPathDataDAOImpl) contentPathDataDAO).clearContentPathProperty(buildContentPathKey(contentPath, cpProperty)));
    }

    @Override
    public Completable saveContentPath(ContentPathProperties cpProperty, String contentPath, Object dataValue) {
        // The key comes from buildContentPathKey, so the value is read back by
        // fetchContentPathData and getContentPathDataMap for the same path and property.
        return TickerUtils.toV1Completable(((ContentPathDataDAOImpl) contentPathDataDAO).storeContentPathProperty(buildContentPathKey(contentPath, cpProperty), dataValue));
    }

    @Override
    public Observable<Map<ContentPathProperties, Object>> getContentPathDataMap(String contentPath) {
        // Looks up every ContentPathProperties constant under this path through flatMapSingle.
        // Missing ones become pairs with a null value, which the filter drops, so the map holds
        // only stored properties.
        Observable<Pair<ContentPathProperties, Object>> pairs = Observable.from(ContentPathProperties.values())
                .flatMapSingle(enumProperty ->
                        TickerUtils.toV1Single(((ContentPathDataDAOImpl) contentPathDataDAO).getContentPathProperty(buildContentPathKey(contentPath, enumProperty)))
                                .map(propertyValue -> new Pair<ContentPathProperties, Object>(enumProperty, propertyValue))
                                .onErrorReturn(err -> {
                                    if (err instanceof RxCPPropertyMissingException) {
                                        return new Pair<ContentPathProperties, Object>(enumProperty, null);
                                    } else {
                                        throw new RuntimeException(err);
                                    }
                                }))
                .filter(pair -> pair.second != null);
        // Collects the pairs into one Map, keyed by pair.first with pair.second as the value, and
        // emits it when the lookups complete. An error from any lookup fails the whole map. Keys
        // cannot repeat because each enum constant is looked up once.
        return Observable.unsafeCreate(new OnSubscribeToMap<Pair<ContentPathProperties, Object>, ContentPathProperties, Object>(pairs, PairFirstFunc.INSTANCE, PairSecondFunc.INSTANCE));
    }

    public final String buildContentPathKey(String contentPath, ContentPathProperties cpProperty) {
        // The key is the path followed by the enum ordinal; for example, path "home" and a
        // property with ordinal 2 give "home2". Reordering the enum constants changes every stored
        // key, and a null path is appended as "null".
        return new StringBuilder().append(contentPath).append(cpProperty.ordinal()).append("").toString();
    }

    /**
     * Both branches run the same pipeline. forceLoginFirst only adds a last step that
     * re-authenticates the user and then emits the shared manager.
     */
    public final Observable<AppLoadManager> refreshAppLoad(boolean forceLoginFirst) {
        if (forceLoginFirst) {
            // The EMH credentials feed the app-load request, and later supply the GMT value and
            // the user for the cache updates.
            return sessionService.getCredentials(SessionService.CredentialsType.EMH)
                    .flatMapObservable(new Func1<UserCredentials, Observable<AppLoadManager>>() {
                        @Override
                        public Observable<AppLoadManager> call(UserCredentials userCredentials) {
                            // The chain runs request, processAppLoad, post-processing with the
                            // cache writes, authenticateUser(true), and finally a map back to the
                            // field. The value from authentication is discarded in that last map.
                            return TickerUtils.toV1Single(((MidTierTwoDaoImpl) midTierTwoDAO).requestAppLoad(userCredentials))
                                    .toObservable()
                                    .flatMap(AppDataServiceImpl.this::processAppLoad).flatMap(am -> {

                                        // A null maintenance flag counts as inactive.
                                        boolean isMaintenanceModeActive = false;
                                        if (am.getGameData().get_appData().getMaintenanceModeActive() != null) {
                                            isMaintenanceModeActive = am.getGameData().get_appData().getMaintenanceModeActive();
                                        }
                                        if (isMaintenanceModeActive) {
                                            // This aborts the chain after processAppLoad has
                                            // already re-initialised the manager and saved the app
                                            // id, so those changes stay in place.
                                            throw new RxAppUnderMaintenanceError("Maintenance going on!");
                                        } else {
                                            // The same day for the old and new app id is treated
                                            // as an hourly refresh and gets action
                                            // post-processing. A day change dispatches a midnight
                                            // refresh and skips it.
                                            if (!Utility.INSTANCE.isDayDifferentInAppIds(am.getOldAppId(), am.getAppId())) {
                                                AppRefreshEventBus.getInstance().dispatchEvent(new AppRefreshEventBus.AppRefreshEvent(AppRefreshEventBus.AppRefreshEvent.RefreshType.HOURLY_REFRESH), AppDataServiceImpl.class.getSimpleName());

                                                // Actions in status 4 that come before the last action in status 2 or 3 are set to status 3
                                                for (String currentSlotCp : appLoadManager.getSlotCPs()) {
                                                    // These loops read the field, but it is the same
                                                    // object as am, because processAppLoad returns the
                                                    // field.
                                                    Content currentSlotContent = appLoadManager.getMapContent().get(currentSlotCp);
                                                    // Example: statuses [4, 2, 4, 3, 4] give
                                                    // farthestIndex 3, so indices 0 and 2 become 3 and
                                                    // index 4 stays 4.
                                                    int farthestIndex = -1;
                                                    for (int i = 0; i < currentSlotContent.get_actions().size(); i++) {
                                                        Action newAction = currentSlotContent.get_actions().get(i);
                                                        if (newAction.get_status() == 2 || newAction.get_status() == 3) {
                                                            farthestIndex = i;
                                                        }
                                                    }
                                                    // -1 means no action is in status 2 or 3, so the
                                                    // slot is left unchanged.
                                                    if (farthestIndex >= 0) {
                                                        for (int j = 0; j < farthestIndex; j++) {
                                                            Action newAction = currentSlotContent.get_actions().get(j);
                                                            if (newAction.get_status() == 4) {
                                                                newAction.set_status(3);
                                                            }
                                                        }
                                                    }
                                                }
                                                // A null rewarded ads config skips this check
                                                // entirely.
                                                RewardedAds rewardedAds = am.getV26Config().getRewardedAds();
                                                if (rewardedAds != null) {
                                                    String rewardedCp = rewardedAds.getRewardedContentPath();
                                                    Content rewardedCpContent = am.getMapContent().get(rewardedCp);
                                                    // A rewarded content path already in status 3 pushes
                                                    // the rewarded daily play counter to
                                                    // Integer.MAX_VALUE. A missing path or any other
                                                    // status leaves the counter unchanged.
                                                    if (rewardedCpContent != null && rewardedCpContent.get_status() == 3) {
                                                        Object[] args = new Object[1];
                                                        args[0] = rewardedCpContent.get_name();
                                                        logThroughSafeDk(getDefaultTreeThroughSafeDk(), "The rewarded videos Continous CP : %s is already completing, blocking the rewarded videos...", args);
                                                        ((AppPrefImpl) appPref).setRewardedDailyPlayCounter(Integer.MAX_VALUE);
                                                    }
                                                }
                                            } else {
                                                // After a day change only the event and the log
                                                // happen here, but the cache writes below still run.
                                                AppRefreshEventBus.getInstance().dispatchEvent(new AppRefreshEventBus.AppRefreshEvent(AppRefreshEventBus.AppRefreshEvent.RefreshType.MID_NITE_REFRESH), AppDataServiceImpl.class.getSimpleName());
                                                Object[] args = new Object[0];
                                                logThroughSafeDk(getDefaultTreeThroughSafeDk(), "day changed for the appID so we don't do any postProcess!!!!", args);
                                            }
                                            // Both cache writes use the credentials from
                                            // getCredentials and the freshly initialised manager.
                                            return ScalarSynchronousObservable.create(am).flatMapSingle(loadedManager -> {
                                                Object[] args = new Object[0];
                                                logThroughSafeDk(getDefaultTreeThroughSafeDk(), "Updating the caches", args);
                                                // merge runs both cache writes and completes only
                                                // when both do. toSingle then emits loadedManager,
                                                // and a failure in either write fails the whole
                                                // refresh.
                                                return Completable.merge(
                                                        TickerUtils.toV1Completable(((DailyPrizeDAOImpl) dailyPrizeDAO).updateCacheFromGameLoad(userCredentials.getGmt(), appLoadManager.getDailyPrize()))
                                                        , TickerUtils.toV1Completable(((CarouselDAOImpl) carouselDAO).setCurrentCarousel(userCredentials, null, 0))
                                                ).toSingle(new AppLoadManagerFunc(loadedManager));
                                            });
                                        }
                                    })
                                    .flatMapSingle(appLoadManager -> ((SessionServiceImpl) sessionService).authenticateUser(true))
                                    .map(appLoadManager -> AppDataServiceImpl.this.appLoadManager);
                        }
                    });
        } else {
            // Same pipeline as the forceLoginFirst branch without the authentication step. It
            // emits the manager that the cache step returns, which is the shared instance.
            return sessionService.getCredentials(SessionService.CredentialsType.EMH)
                    .flatMapObservable(new Func1<UserCredentials, Observable<AppLoadManager>>() {
                        @Override
                        public Observable<AppLoadManager> call(UserCredentials userCredentials) {
                            return TickerUtils.toV1Single(((MidTierTwoDaoImpl) midTierTwoDAO).requestAppLoad(userCredentials))
                                    .toObservable()
                                    .flatMap(AppDataServiceImpl.this::processAppLoad)
                                    .flatMap(am -> {
                                        boolean isMaintenanceModeActive = false;
                                        if (am.getGameData().get_appData().getMaintenanceModeActive() != null) {
                                            isMaintenanceModeActive = am.getGameData().get_appData().getMaintenanceModeActive();
                                        }
                                        if (isMaintenanceModeActive) {
                                            throw new RxAppUnderMaintenanceError("Maintenance going on!");
                                        } else {
                                            // Same day check, event dispatch and action
                                            // post-processing as the forceLoginFirst branch.
                                            if (!Utility.INSTANCE.isDayDifferentInAppIds(am.getOldAppId(), am.getAppId())) {
                                                AppRefreshEventBus.getInstance().dispatchEvent(new AppRefreshEventBus.AppRefreshEvent(AppRefreshEventBus.AppRefreshEvent.RefreshType.HOURLY_REFRESH), AppDataServiceImpl.class.getSimpleName());

                                                // Actions in status 4 that come before the last action in status 2 or 3 are set to status 3
                                                for (String currentSlotCp : appLoadManager.getSlotCPs()) {
                                                    Content currentSlotContent = appLoadManager.getMapContent().get(currentSlotCp);
                                                    int farthestIndex = -1;
                                                    for (int i = 0; i < currentSlotContent.get_actions().size(); i++) {
                                                        Action newAction = currentSlotContent.get_actions().get(i);
                                                        if (newAction.get_status() == 2 || newAction.get_status() == 3) {
                                                            farthestIndex = i;
                                                        }
                                                    }
                                                    if (farthestIndex >= 0) {
                                                        for (int j = 0; j < farthestIndex; j++) {
                                                            Action newAction = currentSlotContent.get_actions().get(j);
                                                            if (newAction.get_status() == 4) {
                                                                newAction.set_status(3);
                                                            }
                                                        }
                                                    }
                                                }
                                                RewardedAds rewardedAds = am.getV26Config().getRewardedAds();
                                                if (rewardedAds != null) {
                                                    String rewardedCp = rewardedAds.getRewardedContentPath();
                                                    Content rewardedCpContent = am.getMapContent().get(rewardedCp);
                                                    if (rewardedCpContent != null && rewardedCpContent.get_status() == 3) {
                                                        Object[] args = new Object[1];
                                                        args[0] = rewardedCpContent.get_name();
                                                        logThroughSafeDk(getDefaultTreeThroughSafeDk(), "The rewarded videos Continous CP : %s is already completing, blocking the rewarded videos...", args);
                                                        ((AppPrefImpl) appPref).setRewardedDailyPlayCounter(Integer.MAX_VALUE);
                                                    }
                                                }
                                            } else {
                                                AppRefreshEventBus.getInstance().dispatchEvent(new AppRefreshEventBus.AppRefreshEvent(AppRefreshEventBus.AppRefreshEvent.RefreshType.MID_NITE_REFRESH), AppDataServiceImpl.class.getSimpleName());
                                                Object[] args = new Object[0];
                                                logThroughSafeDk(getDefaultTreeThroughSafeDk(), "day changed for the appID so we don't do any postProcess!!!!", args);
                                            }
                                            // Same two cache writes as above. Their completion
                                            // gates the emission of the refreshed manager.
                                            return ScalarSynchronousObservable.create(am).flatMapSingle(loadedManager -> {
                                                Object[] args = new Object[0];
                                                logThroughSafeDk(getDefaultTreeThroughSafeDk(), "Updating the caches", args);
                                                return Completable.merge(
                                                        TickerUtils.toV1Completable(((DailyPrizeDAOImpl) dailyPrizeDAO).updateCacheFromGameLoad(userCredentials.getGmt(), appLoadManager.getDailyPrize()))
                                                        , TickerUtils.toV1Completable(((CarouselDAOImpl) carouselDAO).setCurrentCarousel(userCredentials, null, 0))
                                                ).toSingle(new AppLoadManagerFunc(loadedManager));
                                            });
                                        }
                                    });
                        }
                    });
        }
    }

    /**
     * Validates the response, persists the app id, initialises the shared manager in place and
     * syncs its current action. It throws instead of returning an error Observable; inside flatMap
     * the throw becomes onError.
     */
    public final Observable<AppLoadManager> processAppLoad(AppLoadResult appLoadResult) {
        // A null result gets RxErrorWithAppLoadRequest. That exception is thrown outside the try,
        // so it is neither logged nor wrapped.
        if (appLoadResult == null) {
            throw new RxErrorWithAppLoadRequest();
        }
        try {
            Long startTime = System.currentTimeMillis();

            // Each level is checked because the app id is needed before init, and an empty id is
            // rejected like a missing one.
            if (appLoadResult.get_gameData() == null
                    || appLoadResult.get_gameData().get_appData() == null
                    || appLoadResult.get_gameData().get_appData().get_appId() == null
                    || appLoadResult.get_gameData().get_appData().get_appId().isEmpty()) {
                // This is thrown inside the try, so the catch below logs it and wraps it in a
                // second RxErrorWhileProcessingAppData.
                throw new RxErrorWhileProcessingAppData("The data that came back from the request doesn't have the necessary information to be parsed, so skipping parsing!");
            }

            ((AppPrefImpl) appPref).getEditor().putString("SP_APP_ID", appLoadResult.get_gameData().get_appData().get_appId()).commit();
            // The app id is saved under SP_APP_ID before init runs, so it stays saved even if init
            // throws.
            appLoadManager.init(appLoadResult);

            // Elapsed milliseconds. Integer division means a run under 1,000 ms logs as 0 s, and
            // 1,750 ms logs as 1 s.
            Long endTime = System.currentTimeMillis() - startTime;
            // tagThroughSafeDk returns null when Timber is disabled. logThroughSafeDk makes the
            // same check and returns before it touches the tree.
            logThroughSafeDk(tagThroughSafeDk("AppLoadManager"), "appLoadManager builded, time: " + (endTime / 1000) + " s", new Object[0]);

            // Runs after init so the action sync works on the newly loaded content.
            ActionPathHelperImpl.syncCurrentAction(appLoadManager);

            return ScalarSynchronousObservable.create(appLoadManager);
        } catch (Exception e) {
            // Any failure from init or the sync is logged with the class name, then rethrown as
            // RxErrorWhileProcessingAppData carrying the cause.
            TickerUtils.logException(appPref, AppDataServiceImpl.class.getSimpleName() + ": Error parsing processAppLoad response to " + AppLoadResult.class.getSimpleName(), e);
            throw new RxErrorWhileProcessingAppData(e);
        }
    }

    // Logging goes through SafeDK, which skips the call while the timber SDK is disabled
    public static void logThroughSafeDk(Timber.Tree tree, String message, Object[] args) {
        // The debug line is written even when the check below skips the Timber call.
        Logger.d("Timber|SafeDK: Call> Ltimber/log/Timber$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V");
        if (!DexBridge.isSDKEnabled("timber.log")) {
            return;
        }
        // The Timber call is timed between startMeasure and stopMeasure under the timber.log key.
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("timber.log", "Ltimber/log/Timber$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V");
        tree.d(message, args);
        instance.stopMeasure("Ltimber/log/Timber$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V");
    }

    /**
     * Returns a tagged tree, or null when the timber.log SDK is disabled; the only caller here
     * passes it straight to logThroughSafeDk.
     */
    public static Timber.Tree tagThroughSafeDk(String tag) {
        Logger.d("Timber|SafeDK: Call> Ltimber/log/Timber;->a(Ljava/lang/String;)Ltimber/log/Timber$Tree;");
        if (!DexBridge.isSDKEnabled("timber.log")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("timber.log", "Ltimber/log/Timber;->a(Ljava/lang/String;)Ltimber/log/Timber$Tree;");
        Timber.Tree tree = Timber.tag(tag);
        instance.stopMeasure("Ltimber/log/Timber;->a(Ljava/lang/String;)Ltimber/log/Timber$Tree;");
        return tree;
    }

    /**
     * Returns null under the same disabled check as the other helpers, so a null tree passed to
     * logThroughSafeDk is never dereferenced there.
     */
    public static Timber.Tree getDefaultTreeThroughSafeDk() {
        Logger.d("Timber|SafeDK: SField> Ltimber/log/Timber;->d:Ltimber/log/Timber$Tree;");
        if (!DexBridge.isSDKEnabled("timber.log")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("timber.log", "Ltimber/log/Timber;->d:Ltimber/log/Timber$Tree;");
        // Timber.asTree gives the tree that forwards each call to every planted tree.
        Timber.Tree tree = Timber.asTree();
        instance.stopMeasure("Ltimber/log/Timber;->d:Ltimber/log/Timber$Tree;");
        return tree;
    }

}
