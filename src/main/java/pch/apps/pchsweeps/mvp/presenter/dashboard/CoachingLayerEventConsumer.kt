/*
 * Passes each coaching layer event case from the stream straight to the presenter's
 * handleCoachingLayerEvent, keeping no state of its own.
 */
package pch.apps.pchsweeps.mvp.presenter.dashboard

import io.reactivex.functions.Consumer
import pch.apps.pchsweeps.mvp.domain.services.coaching_layer.CoachingLayerService

class CoachingLayerEventConsumer(private val presenter : DashboardPresenterImpl) : Consumer<CoachingLayerService.EventCase>{
    override fun accept(t: CoachingLayerService.EventCase) {
        presenter.handleCoachingLayerEvent(t)
    }
}
