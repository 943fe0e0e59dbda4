/*
 * Handles the result of forcing the card at contentPath to completed. It stores the pending
 * coaching layer event and looks up that content's type. It then flags a dashboard queue check
 * and, on the attached fragment, logs the mission completion and reloads data.
 */
package pch.apps.pchsweeps.mvp.presenter.dashboard

import io.reactivex.functions.Consumer
import kotlin.Triple
import pch.apps.pchsweeps.mvp.domain.services.coaching_layer.CoachingLayerService
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager
import pch.apps.pchsweeps.ui.dashboard.DashboardFragment

class ForceCardCompletedConsumer(var presenter: DashboardPresenterImpl, var contentPath: String) : Consumer<Triple<AppLoadManager,CoachingLayerService.EventCase?,String?>> {
    override fun accept(t: Triple<AppLoadManager,CoachingLayerService.EventCase?,String?>) {
        // This runs before the view check, so the event is kept even when no view is attached.
        presenter.setPendingCoachingLayerEvent(t.second)

        val appLoadManager = t.first
        val content = appLoadManager.mapContent?.get(contentPath)
        // Falls back to an empty type when the map, its entry or the type is null.
        val contentPathType = content?._pch_app_content_path_type ?: ""
        presenter.dashboardQueueCheckPending = true
        presenter.attachedView?.let {
            val fragment = it as DashboardFragment
            fragment.logMissionComplete(contentPath, contentPathType, null)
            fragment.initializeData()
        }
    }
}
