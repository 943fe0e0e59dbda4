/*
 * Presenter contract for game screens, typed to views that extend BaseGameView.
 */
package pch.apps.pchsweeps.mvp.presenter.game

import pch.apps.pchsweeps.mvp.presenter.base.Presenter
import pch.apps.pchsweeps.mvp.view.BaseGameView


interface BaseGamePresenter<V : BaseGameView> : Presenter<V>
