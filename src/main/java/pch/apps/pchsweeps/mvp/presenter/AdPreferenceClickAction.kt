/*
 * Handles a generated ad preferences URL: dispatches a DISABLE black-mask event tagged with the
 * presenter's class name, closes the dialog, then opens the URL.
 */
package pch.apps.pchsweeps.mvp.presenter

import pch.apps.pchsweeps.eventbus.ViewTransitionEventBus

import rx.functions.Action1

class AdPreferenceClickAction(private val presenter: MainActivityPresenterImpl) : Action1<String?> {
    override fun call(url: String?) {
        ViewTransitionEventBus.getInstance().dispatchEvent(ViewTransitionEventBus.BlackMaskState.DISABLE, presenter.javaClass.name)
        presenter.attachedView?.dismissDialog()
        // A null or empty URL only closes the dialog, with no navigation.
        if (!url.isNullOrEmpty()) {
            presenter.attachedView?.navigateTo(url)
        }
    }
}
