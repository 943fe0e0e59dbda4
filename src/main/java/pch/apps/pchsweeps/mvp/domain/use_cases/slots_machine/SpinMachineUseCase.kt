/*
 * Declares the spin contract, which returns its SpinResult as an RxJava 1 Observable, unlike the
 * RxJava 2 types in the neighbouring use cases.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.slots_machine

import pch.apps.pchsweeps.mvp.domain.services.tournament.model.SpinResult
import pch.apps.pchsweeps.mvp.model.app_load.Action
import rx.Observable

/**
 * Submits a spin of the slot machine.
 */
interface SpinMachineUseCase {
    fun spin(action: Action?, gameId: Int, lineCount: Int, coinsPerLine: Int, extraMultiplier: Int, bonusChance: Int): Observable<SpinResult>
}
