/*
 * Casts the emitted value to SweepsEntryAnimInitUseCase.Config, reduces its multiplier to an
 * integer and passes that, with the config's other fields, to the attached view's showResult.
 */
package pch.apps.pchsweeps.mvp.presenter

import pch.apps.pchsweeps.mvp.domain.use_cases.anim.entries.SweepsEntryAnimInitUseCase
import rx.functions.Action1

class ProcessingAnimationInitLambda1<T>(val presenter: ProcessingAnimationPresenterImpl, s: String) : Action1<Any?> {

	override fun call(p0: Any?) {
		// Any value that is not a Config throws ClassCastException at this cast.
		with(p0 as SweepsEntryAnimInitUseCase.Config) {

			// Only the digits of the multiplier text are kept
			val multiplierValue = multiplier.filter { it.isDigit() }.toString().toInt()
			presenter.attachedView
				?.showResult(start,
							 end,
							 message,
							 sweeps,
							 multiplierValue)
		}
	}
}
