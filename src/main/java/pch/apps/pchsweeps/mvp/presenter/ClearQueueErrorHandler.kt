package pch.apps.pchsweeps.mvp.presenter

import com.safedk.android.analytics.StartTimeStats
import com.safedk.android.internal.DexBridge
import com.safedk.android.utils.Logger

import rx.functions.Action1

import timber.log.Timber

/**
 * Logs errors raised while clearing the queue on a midnight refresh.
 *
 * @param parent an outer class instance
 */
class ClearQueueErrorHandler(val parent: AppRefreshSubscriber) : Action1<Throwable> {
    /**
     * The message includes the throwable's string form, and the throwable itself is passed to the
     * tree as well.
     */
    override fun call(t: Throwable) {
        logError(taggedTree(parent.tag), t, "there was an error while clearing the queue: $t", arrayOf())
    }

    /**
     * Each call here checks the timber SDK flag on its own, so a null tree from taggedTree is
     * never dereferenced.
     */
    companion object {
        /**
         * Logs through the given tree only while the timber SDK is enabled, measuring the call.
         */
        @JvmStatic
        fun logError(tree: Timber.Tree?, throwable: Throwable?, message: String?, args: Array<Any?>) {
            // This debug line is written before the check, so it appears even when nothing is
            // logged.
            Logger.d("Timber|SafeDK: Call> Ltimber/log/Timber\$Tree;->b(Ljava/lang/Throwable;Ljava/lang/String;[Ljava/lang/Object;)V")
            if (!DexBridge.isSDKEnabled("timber.log")) {
                return
            }
            // Reached only while the SDK is enabled. In that case taggedTree did not return null,
            // so the !! holds.
            val instance = StartTimeStats.getInstance()
            instance.startMeasure("timber.log",
                    "Ltimber/log/Timber\$Tree;->b(Ljava/lang/Throwable;Ljava/lang/String;[Ljava/lang/Object;)V")
            tree!!.e(throwable, message, *args)
            instance.stopMeasure("Ltimber/log/Timber\$Tree;->b(Ljava/lang/Throwable;Ljava/lang/String;[Ljava/lang/Object;)V")
        }

        /**
         * Returns a tree for the given tag, or null while the timber SDK is disabled.
         */
        @JvmStatic
        fun taggedTree(tag: String?): Timber.Tree? {
            // The tag is passed to Timber unchanged, null included.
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
}
