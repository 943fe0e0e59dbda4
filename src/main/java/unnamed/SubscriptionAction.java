/*
 * Supplies two callbacks for the app refresh subscriber. Index 0 restarts the rewarded video
 * decline counter, and index 1 logs that the queue was cleared under the subscriber's tag. Logging
 * goes through two static helpers that call Timber only while the SafeDK bridge reports it
 * enabled, and they time each call.
 */
package unnamed;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import io.reactivex.disposables.Disposable;

import pch.apps.pchsweeps.mvp.domain.use_cases.mopub.ReStartDeclineCounterUseCaseImpl;
import pch.apps.pchsweeps.mvp.presenter.AppRefreshSubscriber;
import pch.apps.pchsweeps.utils.ad.AdMoPubRewardedVideoHelperImpl;

import rx.functions.Action0;

import timber.log.Timber;

/**
 * Actions run for the app refresh subscription of the main activity presenter.
 * */
public final class SubscriptionAction implements Action0 {

    /**
     * Index 0 or 1; other values throw a NullPointerException.
     */
    public final int action;
    /**
     * The AppRefreshSubscriber, cast on each call.
     */
    public final Object target;

    public SubscriptionAction(int action, Object target) {
        this.action = action;
        this.target = target;
    }
    @Override
    public void call() {
        switch (action) {
            case 0:
                AdMoPubRewardedVideoHelperImpl adHelper = (AdMoPubRewardedVideoHelperImpl) ((AppRefreshSubscriber) target).getPresenter().getAdMoPubRewardedVideoHelper();
                // Passes true to restartDeclineCounterIfNeeded and subscribes with no callbacks,
                // so its result is not used here.
                Disposable disposable = ((ReStartDeclineCounterUseCaseImpl) adHelper.getReStartDeclineCounterUseCase()).restartDeclineCounterIfNeeded(true).subscribe();
                // Adding the disposable to the helper's composite ties the subscription to it, so
                // disposing the composite cancels it.
                adHelper.getCompositeDisposable().add(disposable);
                break;
            case 1:
                // When Timber is disabled, tagTree returns null, and logOnTree checks the same
                // flag before it uses the tree.
                logOnTree(tagTree(((AppRefreshSubscriber) target).getTag()),
                        "Queue cleared sucessfully", new Object[0]);
                break;
            default:
                throw null;
        }
    }

    // Logs through the tree only while SafeDK allows Timber, timing the call.
    public static void logOnTree(Timber.Tree tree, String message, Object[] args) {
        Logger.d("Timber|SafeDK: Call> Ltimber/log/Timber$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V");
        // Returning early skips both the timing and the log call.
        if (!DexBridge.isSDKEnabled("timber.log")) {
            return;
        }
        // The start and stop measures bracket just the debug call, keyed by the same signature
        // string.
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("timber.log", "Ltimber/log/Timber$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V");
        tree.d(message, args);
        instance.stopMeasure("Ltimber/log/Timber$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V");
    }

    // Returns the tagged Timber tree, or null while SafeDK disables Timber.
    public static Timber.Tree tagTree(String tag) {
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
}
