/*
 * Error callback that casts the received value to Throwable and hands it to the presenter's
 * onSubscribeError.
 */
package pch.apps.pchsweeps.mvp.presenter

import rx.functions.Action1

class ProcessingAnimationInitLambda2<T>(val presenter: ProcessingAnimationPresenterImpl, s: String) : Action1<Any?> {

	override fun call(p0: Any?) {
		presenter.onSubscribeError(p0 as Throwable)
	}
}
