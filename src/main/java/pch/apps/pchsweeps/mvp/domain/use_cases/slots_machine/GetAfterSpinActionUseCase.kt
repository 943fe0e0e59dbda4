package pch.apps.pchsweeps.mvp.domain.use_cases.slots_machine

import io.reactivex.Observable
import pch.apps.pchsweeps.mvp.domain.services.tournament.model.SpinResult
import pch.apps.pchsweeps.mvp.domain.use_cases.slots_machine.model.AfterSpinData
import pch.apps.pchsweeps.mvp.domain.use_cases.slots_machine.model.AfterSpinResult

/**
 * Decides what follows a spin: more play, the round end or the tournament end.
 */
interface GetAfterSpinActionUseCase {
    fun getAfterSpinAction(spinResult: SpinResult?, afterSpinData: AfterSpinData): Observable<AfterSpinResult>
}
