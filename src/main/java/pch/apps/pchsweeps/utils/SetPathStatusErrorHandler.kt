/*
 * Logs a failed path status update under the ACTION_HELPER_EXECUTION tag and takes no recovery
 * step. It is a stateless singleton, so one instance can be shared across subscriptions. The tree
 * comes from taggedTree and the write goes through logError. Both gate on SafeDK's timber.log
 * switch and time the wrapped Timber call when it is enabled.
 */
package pch.apps.pchsweeps.utils

import com.safedk.android.analytics.StartTimeStats
import com.safedk.android.internal.DexBridge
import com.safedk.android.utils.Logger

import rx.functions.Action1

import timber.log.Timber

@Suppress("TooManyFunctions")
internal object SetPathStatusErrorHandler : Action1<Throwable> {
    override fun call(t: Throwable) {
        // No presenter is refreshed here, unlike the action execution error handler.
        logError(taggedTree("ACTION_HELPER_EXECUTION"), t, "processUpdatePathStatusResult Error", arrayOf<Any?>())
    }

    // Forwards to Timber only while SafeDK has "timber.log" enabled, measuring the call time.
    @JvmStatic
    fun logError(tree: Timber.Tree?, t: Throwable, message: String, args: Array<Any?>) {
        // This trace is written before the check, so it records the call even when logging is
        // disabled.
        Logger.d("Timber|SafeDK: Call> Ltimber/log/Timber\$Tree;->b(Ljava/lang/Throwable;Ljava/lang/String;[Ljava/lang/Object;)V")
        if (!DexBridge.isSDKEnabled("timber.log")) {
            return
        }
        val instance = StartTimeStats.getInstance()
        // The string must match the one passed to stopMeasure below so the timing pairs up.
        instance.startMeasure("timber.log",
                "Ltimber/log/Timber\$Tree;->b(Ljava/lang/Throwable;Ljava/lang/String;[Ljava/lang/Object;)V")
        // Requires a non-null tree, since !! throws NullPointerException once the check has
        // passed.
        tree!!.e(t, message, *args)
        instance.stopMeasure("Ltimber/log/Timber\$Tree;->b(Ljava/lang/Throwable;Ljava/lang/String;[Ljava/lang/Object;)V")
    }

    // Creates a tagged tree only while SafeDK has "timber.log" enabled, else null.
    @JvmStatic
    fun taggedTree(tag: String): Timber.Tree? {
        Logger.d("Timber|SafeDK: Call> Ltimber/log/Timber;->a(Ljava/lang/String;)Ltimber/log/Timber\$Tree;")
        if (!DexBridge.isSDKEnabled("timber.log")) {
            return null
        }
        val instance = StartTimeStats.getInstance()
        instance.startMeasure("timber.log", "Ltimber/log/Timber;->a(Ljava/lang/String;)Ltimber/log/Timber\$Tree;")
        val tree = Timber.tag(tag)
        instance.stopMeasure("Ltimber/log/Timber;->a(Ljava/lang/String;)Ltimber/log/Timber\$Tree;")
        return tree
    }
}
