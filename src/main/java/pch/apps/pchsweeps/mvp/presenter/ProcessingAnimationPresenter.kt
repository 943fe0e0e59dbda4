package pch.apps.pchsweeps.mvp.presenter

import pch.apps.pchsweeps.mvp.presenter.base.Presenter
import pch.apps.pchsweeps.mvp.view.ProcessingAnimationView

/**
 * Presenter bound to a ProcessingAnimationView. It adds no members of its own.
 */
interface ProcessingAnimationPresenter : Presenter<ProcessingAnimationView>
