/*
 * Error handler for opening the treasure chest. It logs the throwable at error level through the
 * default Timber tree, then asks the attached splash view, if any, to show the unknown-error
 * message. The companion helpers wrap the Timber calls with SafeDK timing and skip them when the
 * logging SDK is disabled.
 */
package pch.apps.pchsweeps.mvp.presenter.splash

import com.safedk.android.analytics.StartTimeStats
import com.safedk.android.internal.DexBridge
import com.safedk.android.utils.Logger

import io.reactivex.functions.Consumer

import pch.apps.pchsweeps.utils.cons.ERRORS

import timber.log.Timber

class ChestOpenErrorConsumer(val presenter: SplashPresenterImpl) : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        logErrorOnTree(defaultTree(), throwable, "There was an error opening the treasure chest", arrayOf<Any?>())
        // When attachedView is null nothing is shown, and the error is only logged.
        presenter.attachedView?.showMessage(ERRORS.UNKNOWN_ERROR.code)
    }

    companion object {
        // SafeDK-instrumented call: skipped when the timber.log SDK is disabled
        @JvmStatic
        fun logErrorOnTree(tree: Timber.Tree?, throwable: Throwable?, message: String, args: Array<Any?>) {
            // This debug line is written before the enabled check, so it appears even when the
            // Timber call is skipped.
            Logger.d("Timber|SafeDK: Call> Ltimber/log/Timber\$Tree;->b(Ljava/lang/Throwable;Ljava/lang/String;[Ljava/lang/Object;)V")
            if (!DexBridge.isSDKEnabled("timber.log")) {
                return
            }
            val instance = StartTimeStats.getInstance()
            instance.startMeasure("timber.log",
                "Ltimber/log/Timber\$Tree;->b(Ljava/lang/Throwable;Ljava/lang/String;[Ljava/lang/Object;)V")
            // tree.e logs at error level with the throwable attached. The !! holds because
            // defaultTree returns null only when this method has already returned.
            tree!!.e(throwable, message, *args)
            instance.stopMeasure("Ltimber/log/Timber\$Tree;->b(Ljava/lang/Throwable;Ljava/lang/String;[Ljava/lang/Object;)V")
        }

        // Returns null when the timber.log SDK is disabled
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
}
