/*
 * Passes the four tuple strings, in order, to the attached view's header text; skipped when no
 * view is attached.
 */
package pch.apps.pchsweeps.mvp.presenter

import rx.functions.Action1

class HeaderTextAction<T>(private val presenter: HeaderViewPresenterImpl) : Action1<T> {
    override fun call(t: T) {
        val tuple = t as HeaderViewPresenterImpl.Tuple4<String, String, String, String>

        presenter.attachedView?.setHeaderText(tuple.first, tuple.second, tuple.third, tuple.forth)
    }

}
