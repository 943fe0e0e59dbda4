/*
 * Error mapper for Rx reward checks. Given the Throwable from a Mission 1 check (variant 0) or a
 * Mission 2 check (variant 1), it logs an error under the QueueManagerService tag and returns an
 * Observable of false, so the chain goes on with a failed result instead of ending in an error.
 * The two static helpers wrap Timber calls in SafeDK timing and an enabled check for the timber
 * SDK, and call returns its fallback whether or not logging ran.
 */
package unnamed;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.pchsweeps.mvp.domain.services.dashboard_queue.QueueManagerService;

import rx.Observable;
import rx.functions.Func1;
import rx.Observable;

import timber.log.Timber;

public final class RewardCheckErrorHandler<T, R> implements Func1 {
    public static final RewardCheckErrorHandler MISSION_ONE = new RewardCheckErrorHandler(0);
    public static final RewardCheckErrorHandler MISSION_TWO = new RewardCheckErrorHandler(1);
    public final int variant;

    public RewardCheckErrorHandler(int variant) {
        this.variant = variant;
    }

    @Override // rx.functions.Func1
    public final Object call(Object obj) {
        // The input is cast to Throwable. For variants 0 and 1 the result is always
        // Observable.just(false), and any other variant throws NullPointerException.
        int i = this.variant;
        if (i != 0) {
            if (i == 1) {
                Throwable error = (Throwable) obj;
                // The tag is resolved before treeLog runs, and the error is passed as the only
                // format argument. When the timber SDK is disabled, timberTag returns null, but
                // treeLog makes the same check first and returns without using it.
                treeLog(timberTag(QueueManagerService.TAG), "There was a problem checking the Mission 2 reward", new Object[]{error});
                return Observable.just(Boolean.FALSE);
            }
            throw null;
        }
        Throwable error = (Throwable) obj;
        treeLog(timberTag(QueueManagerService.TAG), "There was a problem checking the Mission 1 reward", new Object[]{error});
        return Observable.just(Boolean.FALSE);
    }

    // SafeDK-measured call to Tree.b; skipped when the timber SDK is disabled
    public static void treeLog(Timber.Tree tree, String message, Object[] args) {
        // The SafeDK log line is written even when the SDK is disabled. Timing starts only after
        // the enabled check, so a disabled SDK records no measurement.
        Logger.d("Timber|SafeDK: Call> Ltimber/log/Timber$Tree;->b(Ljava/lang/String;[Ljava/lang/Object;)V");
        if (!DexBridge.isSDKEnabled("timber.log")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("timber.log", "Ltimber/log/Timber$Tree;->b(Ljava/lang/String;[Ljava/lang/Object;)V");
        // The message goes to the Tree's error level with the throwable as its argument.
        tree.e(message, args);
        instance.stopMeasure("Ltimber/log/Timber$Tree;->b(Ljava/lang/String;[Ljava/lang/Object;)V");
    }

    // SafeDK-measured call to Timber.tag; returns null when the timber SDK is disabled
    public static Timber.Tree timberTag(String tag) {
        // As in treeLog, the log line comes before the enabled check, and only the Timber.tag call
        // itself is timed.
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
