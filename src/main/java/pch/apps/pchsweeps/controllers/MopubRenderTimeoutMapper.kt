package pch.apps.pchsweeps.controllers

import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager
import rx.functions.Func1

/**
 * A null at any link in the config chain also yields 5, so the result is never null.
 */
class MopubRenderTimeoutMapper : Func1<AppLoadManager, Int?> {
    // Falls back to 5 when the config has no render timeout.
    override fun call(data: AppLoadManager): Int? = data.v26Config?._general?.mopubRenderTimeout ?: 5

    companion object {
        @JvmField
        val instance = MopubRenderTimeoutMapper()
    }
}
