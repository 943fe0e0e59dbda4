/*
 * Rx callback that passes the emitted Boolean to the presenter's game-complete logging.
 */
package pch.apps.pchsweeps.mvp.presenter

import rx.functions.Action1

internal class CheckSpectrumObsGameComplete1<T>(
        private val presenter: MainActivityPresenterImpl
) : Action1<T> {

    override fun call(t: T) = presenter.logGameCompleteResult(t as Boolean)
}
