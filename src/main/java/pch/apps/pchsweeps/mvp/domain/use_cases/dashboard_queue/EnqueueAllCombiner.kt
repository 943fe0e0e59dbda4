/*
 * Combines eight Boolean check results into one value for an eight-source RxJava 2 operator such
 * as zip. It logs under the queue manager tag that the default list was checked. The singleton
 * carries the same SafeDK-wrapped Timber helpers as the other dashboard queue functions.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.dashboard_queue

import com.safedk.android.analytics.StartTimeStats
import com.safedk.android.internal.DexBridge
import com.safedk.android.utils.Logger

import io.reactivex.functions.Function8

import pch.apps.pchsweeps.mvp.domain.services.dashboard_queue.QueueManagerService

import timber.log.Timber

object EnqueueAllCombiner : Function8<Boolean, Boolean, Boolean, Boolean, Boolean, Boolean, Boolean, Boolean, Boolean> {
    /**
     * Every input is ignored and the result is always true, so a subscriber learns only that all
     * eight sources produced a value. Eight false inputs still yield true.
     */
    override fun apply(check: Boolean, check2: Boolean, check3: Boolean, check4: Boolean, check5: Boolean, check6: Boolean, check7: Boolean, check8: Boolean): Boolean {
        timberLog(timberTree(QueueManagerService.TAG),
                "enqueueAll() finished checking the default list...", arrayOf())
        return true
    }

    // Timber calls as instrumented by SafeDK
    @JvmStatic
    fun timberLog(tree: Timber.Tree?, message: String, args: Array<Any?>) {
        Logger.d("Timber|SafeDK: Call> Ltimber/log/Timber\$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V")
        // When timber.log is disabled the message is dropped after the Logger trace. timberTree
        // returns null in the same case, so the !! below is reached only with the flag on.
        if (!DexBridge.isSDKEnabled("timber.log")) {
            return
        }
        val stats = StartTimeStats.getInstance()
        stats.startMeasure("timber.log", "Ltimber/log/Timber\$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V")
        tree!!.d(message, *args)
        stats.stopMeasure("Ltimber/log/Timber\$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V")
    }

    /**
     * Builds a Timber tree tagged with the given tag and timed by StartTimeStats, or returns null
     * when timber.log is disabled.
     */
    @JvmStatic
    fun timberTree(tag: String): Timber.Tree? {
        Logger.d("Timber|SafeDK: Call> Ltimber/log/Timber;->a(Ljava/lang/String;)Ltimber/log/Timber\$Tree;")
        if (!DexBridge.isSDKEnabled("timber.log")) {
            return null
        }
        val stats = StartTimeStats.getInstance()
        stats.startMeasure("timber.log", "Ltimber/log/Timber;->a(Ljava/lang/String;)Ltimber/log/Timber\$Tree;")
        val tree = Timber.tag(tag)
        stats.stopMeasure("Ltimber/log/Timber;->a(Ljava/lang/String;)Ltimber/log/Timber\$Tree;")
        return tree
    }
}
