/*
 * Declares a one-shot operation that takes a content path string and reports the resulting app
 * load state.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.carousel

import pch.apps.pchsweeps.mvp.domain.services.coaching_layer.CoachingLayerService.EventCase
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager
import rx.Single

/**
 * Marks a content path as completed.
 */
interface ContentPathCompletedUseCase{
    /**
     * The EventCase and String in the result may each be null.
     */
    fun execute(contentPath: String): Single<Triple<AppLoadManager, EventCase?, String?>>
}
