/*
 * Logs a fixed debug message when an action status update succeeds, and does nothing else. It is a
 * stateless singleton, so one instance serves every subscription. The AfterStatusUpdateWrapper it
 * receives is not read. taggedTree and logMessage both go through SafeDK's enabled check and
 * timing: the tree is built first and then written to.
 */
package pch.apps.pchsweeps.utils

import com.safedk.android.analytics.StartTimeStats
import com.safedk.android.internal.DexBridge
import com.safedk.android.utils.Logger

import rx.functions.Action1

import timber.log.Timber

@Suppress("TooManyFunctions")
internal object SetActionStatusCallback : Action1<ActionPathHelperImpl.AfterStatusUpdateWrapper> {
    /**
     * The wrapper is accepted only to satisfy Action1 and is never inspected.
     */
    override fun call(afterStatusUpdateWrapper: ActionPathHelperImpl.AfterStatusUpdateWrapper) {
            // With the SDK disabled, taggedTree gives null and logMessage returns before it
            // touches the tree.
            logMessage(taggedTree("ACTION_HELPER_EXECUTION"), "Updated status of the action successfully!", arrayOf<Any?>())
    }

    // Forwards to Timber only while SafeDK has "timber.log" enabled, measuring the call time.
    @JvmStatic
    fun logMessage(tree: Timber.Tree?, message: String, args: Array<Any?>) {
        // This trace is written before the enabled check, so it logs on every call.
        Logger.d("Timber|SafeDK: Call> Ltimber/log/Timber\$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V")
        if (!DexBridge.isSDKEnabled("timber.log")) {
            return
        }
        val instance = StartTimeStats.getInstance()
        // Keep this string identical to the one passed to stopMeasure so the two calls pair up.
        instance.startMeasure("timber.log", "Ltimber/log/Timber\$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V")
        // The args array is spread into Timber's varargs; an empty array means the message has no
        // placeholders.
        tree!!.d(message, *args)
        instance.stopMeasure("Ltimber/log/Timber\$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V")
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
