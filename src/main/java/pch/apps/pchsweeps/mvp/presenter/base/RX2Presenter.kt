/*
 * Marker type: PresenterImpl.observeActionStatus sends status updates through Rx2PresenterImpl
 * when the presenter implements it.
 */
package pch.apps.pchsweeps.mvp.presenter.base

import pch.apps.pchsweeps.mvp.view.View

interface RX2Presenter<T : View>: Presenter<T>
