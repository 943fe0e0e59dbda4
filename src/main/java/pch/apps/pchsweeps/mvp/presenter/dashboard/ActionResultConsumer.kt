package pch.apps.pchsweeps.mvp.presenter.dashboard

import io.reactivex.functions.Consumer
import pch.apps.pchsweeps.mvp.domain.services.coaching_layer.CoachingLayerService
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager

class ActionResultConsumer(
    val presenter: DashboardPresenterImpl,
    val category: String,
    val action: String
) : Consumer<Triple<AppLoadManager, CoachingLayerService.EventCase?, String?>> {

    override fun accept(it: Triple<AppLoadManager, CoachingLayerService.EventCase?, String?>) {
        // The value must be a Triple of AppLoadManager, EventCase and String. Any other shape
        // throws ClassCastException; no redirect (null) is passed on as "".
        val model = it as Triple<*, *, *>
        presenter.onActionCompleted(model.first as AppLoadManager, model.second as CoachingLayerService.EventCase?, category, action, model.third as String? ?: "")
    }
}
