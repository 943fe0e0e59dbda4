package pch.apps.pchsweeps.mvp.domain.use_cases.anim.entries

import pch.apps.pchsweeps.mvp.domain.exception.ActionMissingException
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.model.app_load.Content
import rx.Single

class SweepsEntryAnimInitUseCaseImpl(
        val appDataService: AppDataService,
        val sessionService: SessionService
) : SweepsEntryAnimInitUseCase {

    /**
     * Loads the app data with a fresh access token and builds the animation for the action of the
     * content path.
     */
    fun init(contentPath: String, actionName: String): Single<SweepsEntryAnimInitUseCase.Config> =
        sessionService.getAccessToken(false)
            .flatMap(LoadAppLoadManagerFunc(this))
            .map(ContentConfigFunc(this, contentPath, actionName))

    /**
     * When several actions share a name the first wins; no match throws ActionMissingException
     * carrying the content and action names.
     */
    fun buildConfig(defaultMultiplier: String?, content: Content, actionName: String) : SweepsEntryAnimInitUseCase.Config {

        val action = content._actions.firstOrNull { it._name == actionName }
                ?: throw ActionMissingException(content._name, actionName)

        return SweepsEntryAnimInitUseCase.Config(
                start = action.start.toInt(),
                end = action.end.toInt(),
                message = action.message,
                sweeps = action.sweepsSubmit,
                // The content's own multiplier wins over the default, "1x" when neither is set
                multiplier = when {
                    // An empty string counts as unset, so "" on the content falls back to the
                    // default multiplier.
                    !content.tokenMultiplierFinal.isNullOrEmpty() -> content.tokenMultiplierFinal!!
                    defaultMultiplier.isNullOrEmpty() -> "1x"
                    else -> defaultMultiplier!!
                }
        )
    }

}
