/*
 * Serves as the error callback for ad event streams and logs each error it receives through the
 * default Timber tree. Both helpers first check the same timber SDK flag. While the flag is off,
 * defaultTree returns null and logError returns without logging. Otherwise each helper wraps its
 * Timber call in a start and stop measurement.
 */
package pch.apps.pchsweeps.mvp.presenter

import com.safedk.android.analytics.StartTimeStats
import com.safedk.android.internal.DexBridge
import com.safedk.android.utils.Logger

import rx.functions.Action1

import timber.log.Timber

object AdHelperEventsSubscription : Action1<Throwable> {
    override fun call(throwable: Throwable) {
        // A null tree from defaultTree is harmless here, because logError checks the same SDK flag
        // and returns before it uses the tree.
        logError(defaultTree(), throwable, "There was an error while processing the ad events!", arrayOf())
    }

    /**
     * Logs through the given tree only while the timber SDK is enabled, measuring the call.
     */
    @JvmStatic
    fun logError(tree: Timber.Tree?, throwable: Throwable?, message: String?, args: Array<Any?>) {
        Logger.d("Timber|SafeDK: Call> Ltimber/log/Timber\$Tree;->b(Ljava/lang/Throwable;Ljava/lang/String;[Ljava/lang/Object;)V")
        if (!DexBridge.isSDKEnabled("timber.log")) {
            return
        }
        val instance = StartTimeStats.getInstance()
        instance.startMeasure("timber.log",
                "Ltimber/log/Timber\$Tree;->b(Ljava/lang/Throwable;Ljava/lang/String;[Ljava/lang/Object;)V")
        // The non-null assertion holds for call() because defaultTree returns null only in the
        // disabled case, and this method has already returned in that case.
        tree!!.e(throwable, message, *args)
        instance.stopMeasure("Ltimber/log/Timber\$Tree;->b(Ljava/lang/Throwable;Ljava/lang/String;[Ljava/lang/Object;)V")
    }

    /**
     * Returns the default tree, or null while the timber SDK is disabled.
     */
    @JvmStatic
    fun defaultTree(): Timber.Tree? {
        Logger.d("Timber|SafeDK: SField> Ltimber/log/Timber;->d:Ltimber/log/Timber\$Tree;")
        if (!DexBridge.isSDKEnabled("timber.log")) {
            return null
        }
        val instance = StartTimeStats.getInstance()
        instance.startMeasure("timber.log", "Ltimber/log/Timber;->d:Ltimber/log/Timber\$Tree;")
        val tree = Timber.asTree()
        instance.stopMeasure("Ltimber/log/Timber;->d:Ltimber/log/Timber\$Tree;")
        return tree
    }
}
