/*
 * Ties a carousel transition animation to a dashboard reload. At the start it queues a task that
 * shows the splash screen, requests a refresh, resets the pager and reloads data. At the end it
 * runs presenter action path 3 and clears the main activity's back stack.
 */
package pch.apps.pchsweeps.ui.dashboard

import android.animation.Animator
import android.os.Handler
import pch.apps.pchsweeps.mvp.presenter.dashboard.DashboardPresenterImpl
import pch.apps.pchsweeps.ui.animations.widgets.common.SimpleAnimatorListener

internal class ExecuteCarouselTransitionListener(private val fragment: DashboardFragment) : SimpleAnimatorListener() {
	override fun onAnimationEnd(animation: Animator) {
		(fragment.requirePresenter as DashboardPresenterImpl).executeActionPathById(3)
		fragment.mainActivity?.clearBackStack()
	}

	override fun onAnimationStart(animation: Animator) {
		// Handler() binds to the calling thread's looper; with a 5000 ms animation the task is
		// posted for 2000 ms later.
		fragment.queueHandler = Handler()
		fragment.queueRunnable = Runnable {
			val mainActivity = fragment.mainActivity!!

			mainActivity.showSplashScreen()

			fragment.requestRefresh(true)
			fragment.resetPager(true)
			fragment.initializeData()
		}

		// Fires 3 seconds before the animation finishes
		fragment.queueHandler?.postDelayed(fragment.queueRunnable!!, animation.duration - 3000)
	}
}
