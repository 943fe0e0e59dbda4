/*
 * Resets the splash animation view, then has the given view handle the activity's launch intent.
 */
package pch.apps.pchsweeps.ui

import pch.apps.pchsweeps.R
import pch.apps.pchsweeps.ui.treasure_chest.TreasureChestSplashView

class MainActivityOnCreateRunnable(private val view: TreasureChestSplashView, private val activity: MainActivity) : Runnable {
    override fun run() {
        activity.findViewById<TreasureChestSplashView>(R.id.splashAnimation).reset()
        view.handleIntent(activity.intent, true)
    }
}
