/*
 * Gives game presenters a shared Rx2PresenterImpl base, passing the ActionPathHelper through, plus
 * an overridable asset-game loader whose base behaviour only disables the attached view.
 */
package pch.apps.pchsweeps.mvp.presenter.game

import android.content.res.AssetManager

import pch.apps.pchsweeps.mvp.presenter.base.Rx2PresenterImpl
import pch.apps.pchsweeps.mvp.view.BaseGameView
import pch.apps.pchsweeps.utils.ActionPathHelper

abstract class BaseGamePresenterImpl<V : BaseGameView>(helper: ActionPathHelper) : Rx2PresenterImpl<V>(helper), BaseGamePresenter<V> {

    open fun loadAssetGame(assetManager: AssetManager, fromAssetPath: String, toPath: String, gameName: String, folderName: String) {
        attachedView?.setEnabled(false)
    }
}
