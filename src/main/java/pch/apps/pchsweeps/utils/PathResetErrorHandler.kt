/*
 * Logs a failed path reset as a single shared instance, with no state and no follow-up step.
 * Unlike the other handlers it takes Timber's untagged tree from defaultTree instead of a tagged
 * one. defaultTree and logError both pass through SafeDK's enabled check and timing, and both
 * return early when timber.log is disabled.
 */
package pch.apps.pchsweeps.utils

import com.safedk.android.analytics.StartTimeStats
import com.safedk.android.internal.DexBridge
import com.safedk.android.utils.Logger

import rx.functions.Action1

import timber.log.Timber

internal object PathResetErrorHandler : Action1<Throwable> {
    override fun call(t: Throwable) {
        // No tag is applied; the message goes to the untagged tree with an empty argument array.
        logError(defaultTree(), t, "processResetActionPath Error", arrayOf<Any?>())
    }

    // Forwards to Timber only while SafeDK has "timber.log" enabled, measuring the call time.
    @JvmStatic
    fun logError(tree: Timber.Tree?, t: Throwable, message: String, args: Array<Any?>) {
        // The trace is written unconditionally, before the SDK check decides whether to log.
        Logger.d("Timber|SafeDK: Call> Ltimber/log/Timber\$Tree;->b(Ljava/lang/Throwable;Ljava/lang/String;[Ljava/lang/Object;)V")
        if (!DexBridge.isSDKEnabled("timber.log")) {
            return
        }
        val instance = StartTimeStats.getInstance()
        instance.startMeasure("timber.log",
                "Ltimber/log/Timber\$Tree;->b(Ljava/lang/Throwable;Ljava/lang/String;[Ljava/lang/Object;)V")
        // Requires a non-null tree at this point, since !! throws NullPointerException otherwise.
        tree!!.e(t, message, *args)
        instance.stopMeasure("Ltimber/log/Timber\$Tree;->b(Ljava/lang/Throwable;Ljava/lang/String;[Ljava/lang/Object;)V")
    }

    // Reads Timber's static tree only while SafeDK has "timber.log" enabled, else null.
    @JvmStatic
    fun defaultTree(): Timber.Tree? {
        Logger.d("Timber|SafeDK: SField> Ltimber/log/Timber;->d:Ltimber/log/Timber\$Tree;")
        if (!DexBridge.isSDKEnabled("timber.log")) {
            return null
        }
        val instance = StartTimeStats.getInstance()
        instance.startMeasure("timber.log", "Ltimber/log/Timber;->d:Ltimber/log/Timber\$Tree;")
        // Timber.asTree returns the tree that forwards to all planted trees, so no tag is
        // attached.
        val tree = Timber.asTree()
        instance.stopMeasure("Ltimber/log/Timber;->d:Ltimber/log/Timber\$Tree;")
        return tree
    }
}
