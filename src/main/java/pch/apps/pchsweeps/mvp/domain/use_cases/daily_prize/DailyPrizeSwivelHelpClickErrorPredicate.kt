/*
 * Logs, then swallows, errors from the swivel help-click tracking chain. test always returns true,
 * so onErrorComplete turns every failure into normal completion. Logging goes through SafeDK
 * wrappers around Timber. Each wrapper returns without acting when the timber.log SDK is disabled,
 * and otherwise times the call with StartTimeStats.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.daily_prize

import com.safedk.android.analytics.StartTimeStats
import com.safedk.android.internal.DexBridge
import com.safedk.android.utils.Logger

import io.reactivex.functions.Predicate

import timber.log.Timber

object DailyPrizeSwivelHelpClickErrorPredicate : Predicate<Throwable> {
    override fun test(throwable: Throwable): Boolean {
        logError(timberTree, throwable, "Error on Daily Prize swivel modal help click event tracking", arrayOf())
        // Because every throwable matches, no tracking error ever reaches the subscriber.
        return true
    }

    // SafeDK-instrumented call of Timber.Tree.b
    fun logError(tree: Timber.Tree?, throwable: Throwable, message: String, args: Array<Any?>) {
        Logger.d("Timber|SafeDK: Call> Ltimber/log/Timber\$Tree;->b(Ljava/lang/Throwable;Ljava/lang/String;[Ljava/lang/Object;)V")
        // With the SDK disabled, nothing is logged and no measurement starts.
        if (!DexBridge.isSDKEnabled("timber.log")) {
            return
        }
        val instance = StartTimeStats.getInstance()
        instance.startMeasure("timber.log",
                "Ltimber/log/Timber\$Tree;->b(Ljava/lang/Throwable;Ljava/lang/String;[Ljava/lang/Object;)V")
        // A null tree skips logging, but the measurement still stops.
        tree?.e(throwable, message, *args)
        instance.stopMeasure("Ltimber/log/Timber\$Tree;->b(Ljava/lang/Throwable;Ljava/lang/String;[Ljava/lang/Object;)V")
    }

    // SafeDK-instrumented read of Timber's static tree
    val timberTree: Timber.Tree?
        get() {
            Logger.d("Timber|SafeDK: SField> Ltimber/log/Timber;->d:Ltimber/log/Timber\$Tree;")
            // A null tree here makes logError log nothing.
            if (!DexBridge.isSDKEnabled("timber.log")) {
                return null
            }
            val instance = StartTimeStats.getInstance()
            instance.startMeasure("timber.log", "Ltimber/log/Timber;->d:Ltimber/log/Timber\$Tree;")
            // Timber.asTree returns the tree that forwards to every planted tree, so the error
            // reaches each of them.
            val tree = Timber.asTree()
            instance.stopMeasure("Ltimber/log/Timber;->d:Ltimber/log/Timber\$Tree;")
            return tree
        }
}
