/*
 * Declares one use case that, given an optional Action, selected card, screen size, tournament id,
 * refresh flag and pre-init data, yields MachineInitData as an RxJava 2 Observable.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.slots_machine

import io.reactivex.Observable
import pch.apps.pchsweeps.mvp.domain.use_cases.slots_machine.model.MachineInitData
import pch.apps.pchsweeps.mvp.domain.use_cases.slots_machine.model.PreInitMachineData
import pch.apps.pchsweeps.mvp.model.app_load.Action

/**
 * Loads everything a slot machine needs to open.
 */
interface InitMachineUseCase {
    fun initSlotMachine(action: Action?, selectedCard: String?, screenSize: String, tournamentId: Int, shouldRefresh: Boolean, preInitMachineData: PreInitMachineData): Observable<MachineInitData>
}
