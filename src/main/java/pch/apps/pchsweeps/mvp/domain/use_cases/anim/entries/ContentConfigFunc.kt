/*
 * Mapping step that turns a loaded AppLoadManager into the animation Config: it reads the optional
 * default multiplier, finds the content under contentPath, and hands both to buildConfig.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.anim.entries

import pch.apps.pchsweeps.mvp.domain.exception.ContentPathMissingException
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager

import rx.functions.Func1

class ContentConfigFunc(
        val useCaseImpl: SweepsEntryAnimInitUseCaseImpl,
        val contentPath: String,
        val actionName: String
) : Func1<AppLoadManager, SweepsEntryAnimInitUseCase.Config> {
    override fun call(t: AppLoadManager): SweepsEntryAnimInitUseCase.Config {
        var defaultMultiplier = t.v26Config?._general?.defaultProcessingEntriesMultiplier

        val mapContent = t.mapContent

        // A null content map or a missing path both fail with ContentPathMissingException; a null
        // default multiplier is allowed and resolved by buildConfig.
        val content = mapContent?.get(contentPath) ?: throw ContentPathMissingException(contentPath)
        return useCaseImpl.buildConfig(defaultMultiplier, content, actionName)
    }
}
