/*
 * Drives the daily doubler pop-up. applyDoublerInfo stores the doubler id and shows its details,
 * and submitDoubler (directly or through acceptDoubler) sends the user's choice with that id. A
 * submission first gets EMH credentials from the session service and then submits on the IO
 * scheduler. Results are handled on the main-thread scheduler: EXPIRED and FAILED become dialogs,
 * and any other result either closes the pop-up or toggles its button. Errors from the chain go to
 * onSubmitError. The static helpers run scheduler and Timber calls only when SafeDK reports the
 * matching SDK as enabled, and time each call.
 */
package pch.apps.pchsweeps.mvp.presenter.daily_doubler;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionServiceImpl;
import pch.apps.pchsweeps.mvp.domain.services.daily_prize.DailyPrizeService;
import pch.apps.pchsweeps.mvp.domain.services.daily_prize.DailyPrizeServiceImpl;
import pch.apps.pchsweeps.mvp.domain.services.daily_prize.DoublerInfo;
import pch.apps.pchsweeps.mvp.domain.services.daily_prize.DoublerSubmitResult;
import pch.apps.pchsweeps.mvp.domain.use_cases.daily_prize.doubler.FetchDailyDoublerInfoUseCase;
import pch.apps.pchsweeps.mvp.presenter.base.RX1PresenterImpl;
import pch.apps.pchsweeps.mvp.view.daily_doubler.DailyDoublerPopUpView;
import pch.apps.pchsweeps.persistence.daily_prize.exception.RXInvalidDailyPrizeDoublerResponse;
import pch.apps.pchsweeps.utils.ActionPathHelper;
import pch.apps.pchsweeps.utils.cons.ERRORS;

import rx.Scheduler;
import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class DailyDoublerPresenterImpl
        extends RX1PresenterImpl<DailyDoublerPopUpView>
        implements DailyDoublerPresenter {

    public DailyPrizeService dailyPrizeService;
    public SessionService sessionService;
    public FetchDailyDoublerInfoUseCase fetchDoublerInfoUseCase;
    /**
     * Id sent with each submission; it is empty until applyDoublerInfo sets it, and each later
     * call to applyDoublerInfo replaces it.
     */
    public String doublerId;

    public DailyDoublerPresenterImpl(
            ActionPathHelper actionPathHelper,
            DailyPrizeService dailyPrizeService,
            SessionService sessionService,
            FetchDailyDoublerInfoUseCase fetchDoublerInfoUseCase
    ) {
        super(actionPathHelper);
        this.dailyPrizeService = dailyPrizeService;
        this.sessionService = sessionService;
        this.fetchDoublerInfoUseCase = fetchDoublerInfoUseCase;
        this.doublerId = "";
    }

    /**
     * Returns true only for RXInvalidDailyPrizeDoublerResponse; every other throwable, and null,
     * yields false.
     */
    @Override
    public boolean handleError(Throwable throwable) {
        if (throwable instanceof RXInvalidDailyPrizeDoublerResponse) {
            return true;
        }
        return false;
    }

    /**
     * Sends the user's choice for the current doubler: true accepts it. closed decides between
     * closing the pop-up and ending it as accepted or rejected after a normal result.
     */
    public final void submitDoubler(boolean doubled, boolean closed) {
        // Runs before the request is built, so the view is told to collect even when the request
        // later fails.
        getAttachedView().collectDoubler();
        // The casts require the injected services to be the Impl classes. The EMH credentials feed
        // the submit call, which runs on the IO scheduler, while both callbacks run on the
        // scheduler from mainThreadScheduler.
        subscribeSingleWithCallbacks(
                ((SessionServiceImpl) sessionService).getCredentials(SessionService.CredentialsType.EMH).toObservable()
                        .flatMap(userCredentials -> ((DailyPrizeServiceImpl) dailyPrizeService).submitDoubler(userCredentials, doubled, doublerId))
                        .toSingle()
                        .subscribeOn(Schedulers.io())
                        .observeOn(mainThreadScheduler()),
                (doublerSubmitResult) -> {
                    // Both dialog branches hand over loadingCallback, through which the view can
                    // re-enable the button; neither branch closes the pop-up.
                    if (doublerSubmitResult == DoublerSubmitResult.EXPIRED) {
                        getAttachedView().showDialog(ERRORS.DAILY_PRIZE_DOUBLER_EXPIRED.code, "Ok", loadingCallback);
                    } else if (doublerSubmitResult == DoublerSubmitResult.FAILED) {
                        logMessage(getTimberTree(), "Attempted to submit/reject a doubler when there was no doubler active for the account", new Object[0]);
                        getAttachedView().showDialog(ERRORS.DAILY_PRIZE_DOUBLER_INVALID.code, "Ok", loadingCallback);
                    } else if (closed) {
                        getAttachedView().closeDoubler();
                    } else {
                        // On a normal result with closed false, the button stays enabled only
                        // after a rejection: doubled true gives setButtonEnabled(false), and
                        // doubled false gives true.
                        getAttachedView().setButtonEnabled(!doubled);
                    }
                },
                (error) -> onSubmitError(error)
        );
    }

    /**
     * Shared dialog callback that re-enables the button and returns Unit to satisfy Kotlin's
     * Function0. As a field initializer it is assigned during construction, so it is already set
     * when submitDoubler passes it.
     */
    public final Function0<Unit> loadingCallback = () -> {
        getAttachedView().setButtonEnabled(true);
        return Unit.INSTANCE;
    };

    /**
     * Error path of submitDoubler: logs the cause, plays the view's animation and shows the
     * general unknown-error code.
     */
    public final void onSubmitError(Throwable error) {
        logWithCause(getTimberTree(), error, "There was an error in the daily doubler pivot", new Object[0]);
        getAttachedView().showAnimation();
        getAttachedView().showMessage(ERRORS.UNKNOWN_GENERAL_ERROR.code);
    }

    /**
     * A submission carries this doubler's id only if this method ran first; it also passes the
     * first name, entries, prize name and image URL to the view.
     */
    public final void applyDoublerInfo(DoublerInfo info) {
        doublerId = info.doublerId;
        getAttachedView().showDoublerResult(
                info.userFirstName,
                info.entries,
                info.prizeName,
                info.imageUrl
        );
    }

    /**
     * Accepts the doubler and forwards blockClick as the closed flag: true closes the pop-up after
     * a normal result, and false disables the button instead.
     */
    public void acceptDoubler(boolean blockClick) {
        submitDoubler(true, blockClick);
    }

    // SafeDK-guarded access to the main thread scheduler; null when the SDK is disabled.
    public static Scheduler mainThreadScheduler() {
        Logger.d("RxAndroid|SafeDK: Call> Lrx/android/schedulers/AndroidSchedulers;->a()Lrx/Scheduler;");
        // Returns null without touching AndroidSchedulers when rx.android is disabled; otherwise
        // the lookup is timed between startMeasure and stopMeasure calls with the same label.
        if (!DexBridge.isSDKEnabled("rx.android")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("rx.android", "Lrx/android/schedulers/AndroidSchedulers;->a()Lrx/Scheduler;");
        Scheduler scheduler = AndroidSchedulers.mainThread();
        instance.stopMeasure("Lrx/android/schedulers/AndroidSchedulers;->a()Lrx/Scheduler;");
        return scheduler;
    }

    // SafeDK-guarded log call with a throwable.
    public static void logWithCause(Timber.Tree tree, Throwable throwable, String message,
            Object[] args) {
        Logger.d("Timber|SafeDK: Call> Ltimber/log/Timber$Tree;->b(Ljava/lang/Throwable;Ljava/lang/String;[Ljava/lang/Object;)V");
        // Checks the same flag as getTimberTree, so a null tree obtained from it never reaches
        // tree.e here.
        if (!DexBridge.isSDKEnabled("timber.log")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("timber.log",
                "Ltimber/log/Timber$Tree;->b(Ljava/lang/Throwable;Ljava/lang/String;[Ljava/lang/Object;)V");
        // Logs at error level with the throwable attached.
        tree.e(throwable, message, args);
        instance.stopMeasure("Ltimber/log/Timber$Tree;->b(Ljava/lang/Throwable;Ljava/lang/String;[Ljava/lang/Object;)V");
    }

    // SafeDK-guarded log call with a message only.
    public static void logMessage(Timber.Tree tree, String message, Object[] args) {
        Logger.d("Timber|SafeDK: Call> Ltimber/log/Timber$Tree;->b(Ljava/lang/String;[Ljava/lang/Object;)V");
        if (!DexBridge.isSDKEnabled("timber.log")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("timber.log", "Ltimber/log/Timber$Tree;->b(Ljava/lang/String;[Ljava/lang/Object;)V");
        // Logs at error level with no throwable.
        tree.e(message, args);
        instance.stopMeasure("Ltimber/log/Timber$Tree;->b(Ljava/lang/String;[Ljava/lang/Object;)V");
    }

    // SafeDK-guarded access to Timber's tree; null when the SDK is disabled.
    public static Timber.Tree getTimberTree() {
        Logger.d("Timber|SafeDK: SField> Ltimber/log/Timber;->d:Ltimber/log/Timber$Tree;");
        // Null when timber.log is disabled; otherwise Timber.asTree(), which dispatches to every
        // planted tree.
        if (!DexBridge.isSDKEnabled("timber.log")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("timber.log", "Ltimber/log/Timber;->d:Ltimber/log/Timber$Tree;");
        Timber.Tree tree = Timber.asTree();
        instance.stopMeasure("Ltimber/log/Timber;->d:Ltimber/log/Timber$Tree;");
        return tree;
    }
}
