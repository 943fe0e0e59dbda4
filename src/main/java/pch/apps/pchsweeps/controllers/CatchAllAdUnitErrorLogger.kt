/*
 * Logs an error thrown while recording that the catch-all ad unit was displayed, and maps it to
 * true through the shared instance. trackedTimberTree runs first to supply the tree, and
 * trackedTreeError then writes to it at error level. Both consult SafeDK's enabled flag for timber
 * and time their Timber call with StartTimeStats.
 */
package pch.apps.pchsweeps.controllers

import com.safedk.android.analytics.StartTimeStats
import com.safedk.android.internal.DexBridge
import com.safedk.android.utils.Logger
import rx.functions.Func1
import timber.log.Timber

class CatchAllAdUnitErrorLogger : Func1<Throwable, Boolean> {
    /**
     * Returns true for every throwable, so the outcome never depends on the error type.
     */
    override fun call(ex: Throwable): Boolean? {
        trackedTreeError(trackedTimberTree(), ex, "error trying to log CatchAll Ad Unit Displayed", arrayOf<Any?>())
        return true
    }

    companion object {
        @JvmField
        val instance = CatchAllAdUnitErrorLogger()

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
            // A null tree throws NullPointerException. While the flag stays unchanged between the
            // two helpers that cannot happen, since both bail out on the same check. If e throws,
            // stopMeasure is not reached.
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
