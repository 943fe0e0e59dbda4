/*
 * Logs a failure met while recording an ad attempt and turns it into true, using the shared
 * instance as an Rx Func1. Logging runs through two helpers in order: trackedTimberTree obtains
 * Timber's tree, then trackedTreeError writes the throwable to it at error level. Each helper
 * checks that SafeDK keeps the timber SDK enabled and wraps its Timber call in StartTimeStats
 * start and stop measures under the same descriptor string.
 */
package pch.apps.pchsweeps.controllers

import com.safedk.android.analytics.StartTimeStats
import com.safedk.android.internal.DexBridge
import com.safedk.android.utils.Logger
import rx.functions.Func1
import timber.log.Timber

class AdAttemptErrorLogger : Func1<Throwable?, Boolean> {
    override fun call(ex: Throwable?): Boolean? {
        trackedTreeError(trackedTimberTree(), ex, "error trying to log ad attempt", arrayOf<Any?>())
        return true
    }

    companion object {
        @JvmField
        val instance = AdAttemptErrorLogger()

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
            // A null tree throws NullPointerException here. trackedTimberTree yields null only
            // when the flag is off, and this method has already returned in that case, unless the
            // flag changes between the two calls. If e throws, stopMeasure is skipped.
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
