/*
 * Maps a date string, which may be null, to the presenter's app-load observable, always passing
 * true as the second argument.
 */
package pch.apps.pchsweeps.mvp.presenter.slot_machines

import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager

import rx.Observable
import rx.functions.Func1

class RefreshTimerAppLoadMapper(
        private val presenter: SlotMachinesPresenterImpl
) : Func1<String, Observable<AppLoadManager>> {
    override fun call(date: String?): Observable<AppLoadManager> =
            presenter.getAppLoadObservable(date, true)
}
