/*
 * Turns one VIP alert into the Single<Boolean> returned by CheckVipAlertFunc's chain. An enabled
 * alert is added to the dashboard queue under the parent's path name, with a Bundle of display
 * flags. Any other alert yields false without touching the queue. The companion repeats the
 * SafeDK-wrapped Timber helpers.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.dashboard_queue

import android.os.Bundle

import com.safedk.android.analytics.StartTimeStats
import com.safedk.android.internal.DexBridge
import com.safedk.android.utils.Logger

import io.reactivex.Single
import io.reactivex.functions.Function

import pch.apps.pchsweeps.mvp.domain.services.dashboard_queue.QueueManagerService
import pch.apps.pchsweeps.mvp.domain.services.vip.VipService

import timber.log.Timber

class VipAlertSingleFunc(val parent: CheckVipAlertFunc,
		val realPathName: String) : Function<Any, Single<Boolean>> {
	override fun apply(alert: Any): Single<Boolean> {
		// The cast throws for any object that is not a VipService.Alert; isEnabled alone decides
		// between queueing and false.
		return when ((alert as VipService.Alert).isEnabled) {
			true -> {
				timberLog(timberTree(QueueManagerService.TAG),
					"showVipDropDown added to queue!!", arrayOf())
				val args = Bundle()
				with(args) {
					putBoolean("AUTOMATIC_CLOSE", true)
					// NOTIFY_REQUIRED copies the alert's dismissed flag, while AUTOMATIC_CLOSE is
					// always true.
					putBoolean("NOTIFY_REQUIRED", alert.isDismissed)
				}
				// The queue call's own Single, not a fixed true, is returned, so the outcome
				// depends on addToQueue.
				parent.enqueueAllUseCase.addToQueue(realPathName, args)
			}
			else -> {
				timberLog(timberTree(QueueManagerService.TAG),
					"showVipDropDown NOT added to queue!!", arrayOf())
				Single.just(false)
			}
		}
	}

	// Timber calls as instrumented by SafeDK
	companion object {
		@JvmStatic
		fun timberLog(tree: Timber.Tree?, message: String, args: Array<Any?>) {
			Logger.d("Timber|SafeDK: Call> Ltimber/log/Timber\$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V")
			if (!DexBridge.isSDKEnabled("timber.log")) {
				return
			}
			val stats = StartTimeStats.getInstance()
			stats.startMeasure("timber.log", "Ltimber/log/Timber\$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V")
			tree!!.d(message, *args)
			stats.stopMeasure("Ltimber/log/Timber\$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V")
		}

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
}
