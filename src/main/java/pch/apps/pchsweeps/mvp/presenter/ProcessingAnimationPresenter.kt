/*
 * Defines the presenter contract for the processing animation view, which is initialized with an
 * action name and started with a list of sweeps.
 */
package pch.apps.pchsweeps.mvp.presenter

import pch.apps.pchsweeps.mvp.presenter.base.Presenter
import pch.apps.pchsweeps.mvp.view.ProcessingAnimationView

interface ProcessingAnimationPresenter : Presenter<ProcessingAnimationView> {
    fun onInit(actionName: String)
    fun startSweeps(sweeps: List<Int>)
}
