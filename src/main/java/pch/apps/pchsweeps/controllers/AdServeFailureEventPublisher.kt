/*
 * Reacts to an ad-serve error in two steps. It logs the throwable through Timber when SafeDK keeps
 * that SDK enabled. It then builds an AD_LOAD_FAILED AdEvent and dispatches it on
 * AdHelperEventBus, with MainActivity's simple class name as the target. The event carries the
 * server type's ad type and placement id, the content path and the presenter's path name, with
 * "AppNexus" given as the network.
 */
package pch.apps.pchsweeps.controllers

import com.safedk.android.analytics.StartTimeStats
import com.safedk.android.internal.DexBridge
import com.safedk.android.utils.Logger
import pch.apps.pchsweeps.eventbus.ads.AdEvent
import pch.apps.pchsweeps.eventbus.ads.AdHelperEventBus
import pch.apps.pchsweeps.mvp.presenter.base.Presenter
import pch.apps.pchsweeps.mvp.presenter.base.PresenterImpl
import pch.apps.pchsweeps.ui.MainActivity
import rx.functions.Action1
import timber.log.Timber

class AdServeFailureEventPublisher(@JvmField val adServerType: AdServeController.AdServerType, @JvmField val adContentPath: String,
                                   @JvmField val presenter: Presenter<*>) : Action1<Throwable> {
    override fun call(t: Throwable?) {
        trackedTreeError(trackedTimberTree(), t, "AdServe Error!", arrayOf<Any?>())
        val event = AdEvent.Builder().apply {
            // The presenter must be a PresenterImpl whose path name is non-null, or the cast or
            // the !! throws. The error has been logged by then, but no event goes out.
            setAdInfo(true, adServerType.adType, "AppNexus", adServerType.placementId, adContentPath, (presenter as PresenterImpl<*>).getPathName()!!)
            setActionType(AdEvent.AdActionType.AD_LOAD_FAILED)
            setMessage("Liquid failed to provided necessary data")
        }.build()
        AdHelperEventBus.getInstance().dispatchEvent(event, MainActivity::class.java.simpleName)
    }

    companion object {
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
            // A null tree throws here. trackedTimberTree returns null only under the disabled
            // check, and that check has already returned above.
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
            // asTree gives Timber's tree that forwards to every planted tree, so nothing is
            // written when none is planted.
            val tree = Timber.asTree()
            stats.stopMeasure("Ltimber/log/Timber;->d:Ltimber/log/Timber\$Tree;")
            return tree
        }
    }
}
