/*
 * Reacts to black mask state changes. ENABLE clears the attached view's back stack, and any other
 * state shows the splash screen; each case is logged at debug level under the EVENT_BUS_VTRANS
 * tag. Logging goes through two companion helpers that both check the timber SDK flag first. While
 * the flag is off, taggedTree returns null and logMessage returns early; otherwise each helper
 * wraps its Timber call in a measurement.
 */
package pch.apps.pchsweeps.mvp.presenter

import com.safedk.android.analytics.StartTimeStats
import com.safedk.android.internal.DexBridge
import com.safedk.android.utils.Logger

import pch.apps.pchsweeps.eventbus.ViewTransitionEventBus

import rx.functions.Action1

import timber.log.Timber

class ViewTransitionSubscriber(val presenter: MainActivityPresenterImpl) : Action1<ViewTransitionEventBus.BlackMaskState> {
    override fun call(t: ViewTransitionEventBus.BlackMaskState) {
        if (t == ViewTransitionEventBus.BlackMaskState.ENABLE) {
            logMessage(taggedTree("EVENT_BUS_VTRANS"), "subscribeToViewTransitionEvents showing blackmask", arrayOf())
            // The safe call skips clearing the back stack when no view is attached, but the log
            // line above is still written.
            presenter.attachedView?.clearBackStack()
        } else {
            logMessage(taggedTree("EVENT_BUS_VTRANS"), "subscribeToViewTransitionEvents dismissing blackmask", arrayOf())
            presenter.attachedView?.showSplashScreen()
        }
    }

    companion object {
        /**
         * Logs through the given tree only while the timber SDK is enabled, measuring the call.
         */
        @JvmStatic
        fun logMessage(tree: Timber.Tree?, message: String?, args: Array<Any?>) {
            Logger.d("Timber|SafeDK: Call> Ltimber/log/Timber\$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V")
            if (!DexBridge.isSDKEnabled("timber.log")) {
                return
            }
            val instance = StartTimeStats.getInstance()
            instance.startMeasure("timber.log", "Ltimber/log/Timber\$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V")
            // The non-null assertion holds for trees from taggedTree, which returns null only in
            // the disabled case, and this method has already returned in that case.
            tree!!.d(message, *args)
            instance.stopMeasure("Ltimber/log/Timber\$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V")
        }

        /**
         * Returns a tree for the given tag, or null while the timber SDK is disabled.
         */
        @JvmStatic
        fun taggedTree(tag: String?): Timber.Tree? {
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
