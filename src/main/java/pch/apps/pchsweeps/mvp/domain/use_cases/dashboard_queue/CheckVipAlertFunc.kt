/*
 * Decides whether the VIP alert step is queued for a content path, returning a Single<Boolean>.
 * For a non-empty path it chains token, app load and VIP alert requests on RxJava 1, converts the
 * stream to RxJava 2, and lets VipAlertSingleFunc turn the first alert into the queueing result.
 * An empty path is handed to SdkCallBridge.logAndWrap with a log message and false. The companion
 * wraps Timber calls so they run and are timed only while the timber.log SDK is enabled.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.dashboard_queue

import android.text.TextUtils

import app.sdk.bridge.SdkCallBridge

import hu.akarnokd.rxjava.interop.RxJavaInterop
import com.safedk.android.analytics.StartTimeStats
import com.safedk.android.internal.DexBridge
import com.safedk.android.utils.Logger

import io.reactivex.Single
import io.reactivex.functions.Function

import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.dashboard_queue.QueueManagerService
import pch.apps.pchsweeps.mvp.domain.services.vip.VipServiceImpl

import rx.Observable

import timber.log.Timber

class CheckVipAlertFunc(val enqueueAllUseCase: EnqueueAllUseCaseImpl)
	: Function<Any, Single<Boolean>> {

	override fun apply(realPathName: Any): Single<Boolean> {
		// The String cast throws for any non-String argument before the emptiness check runs.
		timberLog(defaultTimberTree(), "checkVipAlert realPathName %s", arrayOf<Any?>(realPathName as String))
		return when (TextUtils.isEmpty(realPathName)) {
			false -> {
				val vipService = enqueueAllUseCase.vipService as VipServiceImpl
				// The access token comes first; the app load and then the alert are chained after
				// it in that order.
				val alert: Observable<*> = (vipService.sessionService as SessionServiceImpl).getAccessToken(false).toObservable()
					.flatMap { vipService.fetchAppLoad(it) }
					.flatMap { vipService.getVipAlert(it) }
				// firstOrError keeps only the first alert's result and fails with
				// NoSuchElementException if the chain completes without emitting an alert.
				RxJavaInterop.toV2Observable(alert)
					.flatMapSingle(VipAlertSingleFunc(this, realPathName))
					.firstOrError()
			}
			else -> SdkCallBridge.logAndWrap(timberTree(QueueManagerService.TAG),
					"Not Adding checkVipAlert to the queue(Already added)", arrayOf<Any?>(), false)
		}
	}

	// Timber calls as instrumented by SafeDK
	companion object {
		/**
		 * Logging is skipped when DexBridge reports timber.log disabled. Otherwise the debug call
		 * sits between startMeasure and stopMeasure, so an exception from it leaves the
		 * measurement unstopped.
		 */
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

		/**
		 * Returns null when timber.log is disabled; timberLog checks the same flag before
		 * dereferencing the tree.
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

		/**
		 * Returns Timber's global tree, used for the untagged realPathName log line, under the
		 * same enable check and timing.
		 */
		@JvmStatic
		fun defaultTimberTree(): Timber.Tree? {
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
