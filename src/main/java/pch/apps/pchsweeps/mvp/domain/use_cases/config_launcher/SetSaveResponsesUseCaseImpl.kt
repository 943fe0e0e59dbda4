/*
 * Writes the save-server-responses setting through the config launcher DAO and returns the write
 * as an RxJava 1 Completable.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.config_launcher

import com.robinhood.ticker.TickerUtils.toV1Completable
import pch.apps.pchsweeps.mvp.domain.services.config_launcher.ConfigLauncherService
import pch.apps.pchsweeps.mvp.domain.services.config_launcher.ConfigLauncherServiceImpl
import rx.Completable

class SetSaveResponsesUseCaseImpl(
    var configLauncherService: ConfigLauncherService
) : SetSaveResponsesUseCase {

    /**
     * configLauncherService must be a ConfigLauncherServiceImpl, or the cast throws before any
     * Completable is built.
     */
    fun setSaveResponses(save: Boolean): Completable =
        (configLauncherService as ConfigLauncherServiceImpl).mConfigLauncherDAO.setSaveServerResponses(save).toV1Completable()
}
