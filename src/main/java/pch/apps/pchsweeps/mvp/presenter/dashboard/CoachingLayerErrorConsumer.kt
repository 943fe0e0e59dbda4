/*
 * Logs errors from the coaching layer stream. An EventCaseMissingException counts as an already
 * completed coaching layer.
 */
package pch.apps.pchsweeps.mvp.presenter.dashboard

import io.reactivex.functions.Consumer
import pch.apps.pchsweeps.mvp.domain.services.coaching_layer.exception.EventCaseMissingException
import timber.log.Timber

object CoachingLayerErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        // That exception is logged only at debug level, and any other throwable is logged as an
        // error with its stack trace.
        if(t is EventCaseMissingException)
            Timber.d("Coaching Layer has been already completed")
        else
            Timber.e(t, "Error trying to show CoachingLayer")
    }
}
