/*
 * Combines an aaid string with an AppLoadManager into true when the aaid is non-empty, ignoring
 * the manager.
 */
package pch.apps.pchsweeps.mvp.presenter.splash

import android.text.TextUtils
import io.reactivex.functions.BiFunction
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager

internal object AaidNotEmptyCheck : BiFunction<String, AppLoadManager, Boolean> {
    override fun apply(
        aaid: String,
        appLoadManager: AppLoadManager
    ) = !TextUtils.isEmpty(aaid)
}
