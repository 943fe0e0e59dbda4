/*
 * Maps a string to whatever presenter.getAppLoadObservable returns for it, always passing false.
 */
package pch.apps.pchsweeps.mvp.presenter.slot_machines

import rx.functions.Func1

class InitTimerObservable(val presenter: SlotMachinesPresenterImpl) : Func1<String?, Any?> {
    override fun call(s: String?): Any? {
        return presenter.getAppLoadObservable(s, false)
    }
}
