/*
 * Logs an error met while fetching the MoPub timeout, with no value returned, through the shared
 * instance. It asks trackedTimberTree for Timber's tree and hands it to trackedTreeError, which
 * writes the throwable at error level. Both helpers return early while SafeDK has the timber SDK
 * disabled. Otherwise they bracket the Timber call with StartTimeStats measures keyed by one
 * descriptor string.
 */
package pch.apps.pchsweeps.controllers

import com.safedk.android.analytics.StartTimeStats
import com.safedk.android.internal.DexBridge
import com.safedk.android.utils.Logger
import rx.functions.Action1
import timber.log.Timber

class MopubTimeoutErrorLogger : Action1<Throwable> {
    override fun call(ex: Throwable?) {
        trackedTreeError(trackedTimberTree(), ex, "There was an error while fetching the timeout for mopub ", arrayOf<Any?>())
    }

    companion object {
        @JvmField
        val instance = MopubTimeoutErrorLogger()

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
            // The !! throws on a null tree, and trackedTimberTree produces null only when this
            // same enabled check fails.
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
            // asTree forwards to all planted trees, so with none planted the error is recorded
            // nowhere.
            val tree = Timber.asTree()
            stats.stopMeasure("Ltimber/log/Timber;->d:Ltimber/log/Timber\$Tree;")
            return tree
        }
    }
}
