/*
 * Logs an error thrown while recording that a rewarded video was not offered, and maps it to true
 * via the shared instance. The two helpers run in sequence: trackedTimberTree fetches Timber's
 * tree, and trackedTreeError logs the throwable to it at error level. Both skip their work when
 * SafeDK reports the timber SDK disabled, and both time their Timber call with StartTimeStats.
 */
package pch.apps.pchsweeps.controllers

import com.safedk.android.analytics.StartTimeStats
import com.safedk.android.internal.DexBridge
import com.safedk.android.utils.Logger
import rx.functions.Func1
import timber.log.Timber

class RewardedVideoNotOfferedErrorLogger : Func1<Throwable, Boolean> {
    /**
     * Returns true whatever the throwable.
     */
    override fun call(ex: Throwable): Boolean? {
        trackedTreeError(trackedTimberTree(), ex, "error trying to log Rewarded Video Not Offered", arrayOf<Any?>())
        return true
    }

    companion object {
        @JvmField
        val instance = RewardedVideoNotOfferedErrorLogger()

        // Forwards to the tree only while SafeDK keeps the timber SDK enabled, timing the call.
        @JvmStatic
        fun trackedTreeError(tree: Timber.Tree?, ex: Throwable?, message: String, args: Array<Any?>) {
            Logger.d("Timber|SafeDK: Call> Ltimber/log/Timber\$Tree;->b(Ljava/lang/Throwable;Ljava/lang/String;[Ljava/lang/Object;)V")
            if (!DexBridge.isSDKEnabled("timber.log")) {
                return
            }
            val stats = StartTimeStats.getInstance()
            stats.startMeasure("timber.log",
                    "Ltimber/log/Timber\$Tree;->b(Ljava/lang/Throwable;Ljava/lang/String;[Ljava/lang/Object;)V")
            // A null tree throws NullPointerException. trackedTimberTree yields null only under
            // the disabled flag, and that case has already returned above. If e throws, the
            // matching stopMeasure is skipped.
            tree!!.e(ex, message, *args)
            stats.stopMeasure("Ltimber/log/Timber\$Tree;->b(Ljava/lang/Throwable;Ljava/lang/String;[Ljava/lang/Object;)V")
        }

        // Returns null when SafeDK has the timber SDK disabled.
        @JvmStatic
        fun trackedTimberTree(): Timber.Tree? {
            Logger.d("Timber|SafeDK: SField> Ltimber/log/Timber;->d:Ltimber/log/Timber\$Tree;")
            if (!DexBridge.isSDKEnabled("timber.log")) {
                return null
            }
            val stats = StartTimeStats.getInstance()
            stats.startMeasure("timber.log", "Ltimber/log/Timber;->d:Ltimber/log/Timber\$Tree;")
            val tree = Timber.asTree()
            stats.stopMeasure("Ltimber/log/Timber;->d:Ltimber/log/Timber\$Tree;")
            return tree
        }
    }
}
