/*
 * Loads the user's level for the user-level drop-down, then either binds it or asks the fragment
 * to close when a rewards spin is pending. loadUserLevel gets EMH credentials from the session
 * service held by the level use case and turns them into a level fetch. It drops results that have
 * no details and delivers the rest on the main-thread scheduler, while the work is subscribed on
 * the IO scheduler. The success and error callbacks both check that a view is attached before
 * using it. Static helpers wrap the main-thread scheduler and Timber logging behind SafeDK enabled
 * checks and time each wrapped call.
 */
package pch.apps.pchsweeps.mvp.presenter.drop_down.user_level;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import kotlin.Unit;

import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionServiceImpl;
import pch.apps.pchsweeps.mvp.domain.services.rewards.UserDetails;
import pch.apps.pchsweeps.mvp.domain.services.rewards.UserDetailsImpl;
import pch.apps.pchsweeps.mvp.domain.use_cases.drop_down.level.FetchLevelUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.drop_down.level.FetchLevelUseCaseImpl;
import pch.apps.pchsweeps.mvp.domain.use_cases.drop_down.rewards.FetchRewardsUrlUseCase;
import pch.apps.pchsweeps.mvp.presenter.base.RX1PresenterImpl;
import pch.apps.pchsweeps.mvp.view.drop_down.UserLevelDropDownView;
import pch.apps.pchsweeps.ui.drop_down.UserLevelDropDownFragment;
import pch.apps.pchsweeps.utils.ActionPathHelper;
import pch.apps.pchsweeps.utils.cons.ERRORS;

import rx.Scheduler;
import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class UserLevelDropDownPresenterImpl extends RX1PresenterImpl<UserLevelDropDownView>
        implements UserLevelDropDownPresenter {
    /**
     * Its concrete type supplies both the session service and the level fetch that loadUserLevel
     * uses.
     */
    public FetchLevelUseCase fetchLevelUseCase;
    public FetchRewardsUrlUseCase fetchRewardsUrlUseCase;


    public UserLevelDropDownPresenterImpl(ActionPathHelper actionPathHelper,
                                          FetchLevelUseCase fetchLevelUseCase,
                                          FetchRewardsUrlUseCase fetchRewardsUrlUseCase) {
        super(actionPathHelper);
        this.fetchLevelUseCase = fetchLevelUseCase;
        this.fetchRewardsUrlUseCase = fetchRewardsUrlUseCase;
    }

    /**
     * Opens only the web dialog, through the attached view cast to the fragment. Unlike the tokens
     * presenter, it sends no close notification.
     */
    public void showRewardsUrl(String url) {
        ((UserLevelDropDownFragment) getAttachedView()).showWebDialog(url);
    }

    public void loadUserLevel() {
        Object[] args = new Object[0];
        // The tree may be null when timber is disabled, but logMessage returns before using it in
        // that same case.
        logMessage(getTimberTree(), "User Level Drop Down initializing...", args);

        // loadUserLevel reads a field of the concrete use case, so fetchLevelUseCase must be a
        // FetchLevelUseCaseImpl or this cast throws ClassCastException.
        FetchLevelUseCaseImpl useCase = (FetchLevelUseCaseImpl) this.fetchLevelUseCase;
        SessionService sessionService = useCase.sessionService;
        SessionService.CredentialsType type = SessionService.CredentialsType.EMH;
        // The credentials arrive as a Single. flatMapObservable turns them into the level stream,
        // and filter passes on only details for which hasDetails is true; items it drops reach
        // neither callback. subscribeOn moves the credential and fetch work to the IO scheduler
        // wherever it sits in the chain, and observeOn brings results back for the view callbacks.
        subscribeObservableWithCallbacks(((SessionServiceImpl) sessionService).getCredentials(type)
                        .flatMapObservable(credentials -> useCase.fetchLevel(credentials))
                        .filter((Func1<UserDetails, Boolean>) FetchLevelUseCaseImpl::hasDetails)
                        .observeOn(getMainThreadScheduler())
                        .subscribeOn(Schedulers.io()),
                userDetails -> {
                    // The result arrives after the network work, when the fragment may already be
                    // detached. In that case the result is dropped.
                    if (isViewAttached()) {
                        UserDetailsImpl detailsImpl = (UserDetailsImpl) userDetails;
                        // A pending rewards spin comes before showing the level. The fragment gets
                        // pendingState set and is asked to close instead of being bound.
                        if (detailsImpl.hasRewardsSpin) {
                            UserLevelDropDownFragment fragment = (UserLevelDropDownFragment) getAttachedView();
                            fragment.pendingState = true;
                            fragment.notifyModalClose();
                        } else {
                            ((UserLevelDropDownFragment) getAttachedView()).bindContent(new ContentImpl(userDetails));
                        }
                    }
                },
                error -> {
                    // The error is logged even if the view is gone. The dialog appears only while
                    // a view is attached.
                    Object[] errorArgs = new Object[0];
                    logWithThrowable(getTimberTree(), error,
                            "There was an unexpected error in the User Level Drop Down!", errorArgs);

                    if (isViewAttached()) {
                        // The OK callback runs when the user dismisses the dialog, so it checks
                        // attachment again before asking the fragment to close. It returns
                        // Unit.INSTANCE as the Kotlin lambda's result.
                        getAttachedView().showDialog(ERRORS.UNKNOWN_GENERAL_ERROR.code, "OK", () -> {
                            if (isViewAttached()) {
                                UserLevelDropDownFragment fragment = (UserLevelDropDownFragment) getAttachedView();
                                fragment.notifyModalClose();
                            }
                            return Unit.INSTANCE;
                        });
                    }
                });
    }

    /**
     * Shows the general-error code as a short message and ignores the throwable. It makes no
     * attachment check.
     */
    public void showGeneralError(Throwable error) {
        getAttachedView().showMessage(ERRORS.UNKNOWN_GENERAL_ERROR.code);
    }

    // Returns null while SafeDK has the rx.android SDK disabled.
    public static Scheduler getMainThreadScheduler() {
        // This debug line is written on every call, even when rx.android is disabled.
        Logger.d("RxAndroid|SafeDK: Call> Lrx/android/schedulers/AndroidSchedulers;->a()Lrx/Scheduler;");
        if (!DexBridge.isSDKEnabled("rx.android")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("rx.android", "Lrx/android/schedulers/AndroidSchedulers;->a()Lrx/Scheduler;");
        // AndroidSchedulers.mainThread returns the scheduler that runs work on Android's main
        // looper.
        Scheduler scheduler = AndroidSchedulers.mainThread();
        instance.stopMeasure("Lrx/android/schedulers/AndroidSchedulers;->a()Lrx/Scheduler;");
        return scheduler;
    }

    // Forwards to the tree only while SafeDK has the timber SDK enabled, timing the call.
    public static void logMessage(Timber.Tree tree, String message, Object[] args) {
        // This debug line is written on every call, before the enabled check.
        Logger.d("Timber|SafeDK: Call> Ltimber/log/Timber$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V");
        if (!DexBridge.isSDKEnabled("timber.log")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("timber.log", "Ltimber/log/Timber$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V");
        // Logs at debug level. The measurement covers only this call, so an exception here skips
        // stopMeasure.
        tree.d(message, args);
        instance.stopMeasure("Ltimber/log/Timber$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V");
    }

    // Forwards to the tree only while SafeDK has the timber SDK enabled, timing the call.
    public static void logWithThrowable(Timber.Tree tree, Throwable throwable, String message,
            Object[] args) {
        // Same wrapper as the debug logger, but it forwards to the error-level call with the
        // throwable.
        Logger.d("Timber|SafeDK: Call> Ltimber/log/Timber$Tree;->b(Ljava/lang/Throwable;Ljava/lang/String;[Ljava/lang/Object;)V");
        if (!DexBridge.isSDKEnabled("timber.log")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("timber.log",
                "Ltimber/log/Timber$Tree;->b(Ljava/lang/Throwable;Ljava/lang/String;[Ljava/lang/Object;)V");
        // Logs at error level with the throwable, the message and the format arguments.
        tree.e(throwable, message, args);
        instance.stopMeasure("Ltimber/log/Timber$Tree;->b(Ljava/lang/Throwable;Ljava/lang/String;[Ljava/lang/Object;)V");
    }

    // Returns null while SafeDK has the timber SDK disabled.
    public static Timber.Tree getTimberTree() {
        Logger.d("Timber|SafeDK: SField> Ltimber/log/Timber;->d:Ltimber/log/Timber$Tree;");
        if (!DexBridge.isSDKEnabled("timber.log")) {
            // Callers must handle null. Both loggers here return before using the tree under the
            // same disabled condition.
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("timber.log", "Ltimber/log/Timber;->d:Ltimber/log/Timber$Tree;");
        // Timber.asTree returns the tree that sends each call on to every planted tree.
        Timber.Tree tree = Timber.asTree();
        instance.stopMeasure("Ltimber/log/Timber;->d:Ltimber/log/Timber$Tree;");
        return tree;
    }

}
