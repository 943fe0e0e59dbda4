/*
 * Drives the config launcher main menu by running use cases on the io scheduler and delivering
 * results back on the Android main thread. onCreate loads the menu config and hands it to
 * OnCreateConfigAction, and selectServer stores a server and then highlights its button.
 * setSaveResponses only fires its update and shows nothing afterwards. Every subscription goes
 * through addSubscription, and view updates go through the presenter's nullable view.
 */
package pch.apps.pchsweeps.mvp.presenter.config_launcher.main_menu

import com.safedk.android.analytics.StartTimeStats
import com.safedk.android.internal.DexBridge
import com.safedk.android.utils.Logger
import pch.apps.pchsweeps.mvp.domain.use_cases.config_launcher.GetConfigLauncherMainMenuConfigUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.config_launcher.GetConfigLauncherMainMenuConfigUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.config_launcher.SetSaveResponsesUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.config_launcher.SetSaveResponsesUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.config_launcher.SetServerUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.config_launcher.main_menu.GetLoggedExceptionsUseCase
import pch.apps.pchsweeps.mvp.presenter.base.RX1PresenterImpl
import pch.apps.pchsweeps.mvp.view.config_launcher.ConfigLauncherMainMenuView
import pch.apps.pchsweeps.utils.ActionPathHelper
import rx.Scheduler
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class ConfigLauncherMainMenuPresenterImpl(
    pathHelper: ActionPathHelper,
    val getConfigUseCase: GetConfigLauncherMainMenuConfigUseCase,
    val setServerUseCase: SetServerUseCase,
    val setSaveResponsesUseCase: SetSaveResponsesUseCase,
    val getLoggedExceptionsUseCase: GetLoggedExceptionsUseCase
): RX1PresenterImpl<ConfigLauncherMainMenuView>(pathHelper), ConfigLauncherMainMenuPresenter{

    /**
     * Loads the menu's values and fills the view with them (OnCreateConfigAction).
     */
    override fun onCreate() {
        // The use case is cast to its Impl class to reach getMainMenuConfig, so any other
        // implementation passed in fails here with a ClassCastException.
        addSubscription((getConfigUseCase as GetConfigLauncherMainMenuConfigUseCaseImpl).getMainMenuConfig()
            .subscribeOn(Schedulers.io())
            .observeOn(measuredAndroidScheduler())
            .subscribe(OnCreateConfigAction(this)))
    }

    override fun setSaveResponses(save: Boolean) {
        // Same cast-to-Impl precondition as onCreate; there is no observeOn because the empty
        // subscribe has nothing to deliver to the view.
        addSubscription((setSaveResponsesUseCase as SetSaveResponsesUseCaseImpl).setSaveResponses(save)
            .subscribeOn(Schedulers.io())
            .subscribe())
    }

    /**
     * Not declared on ConfigLauncherMainMenuPresenter, so callers need the Impl type. The emitted
     * value is ignored, and the button for the requested server is selected only after setServer
     * emits.
     */
    fun selectServer(server:Int){
        addSubscription(setServerUseCase.setServer(server)
            .subscribeOn(Schedulers.io())
            .observeOn(measuredAndroidScheduler())
            .subscribe { _-> view?.selectButton(server)})
    }

    companion object {
        // Resolves the Android scheduler through SafeDK and times the call; null when the rx.android SDK is disabled.
        @JvmStatic
        fun measuredAndroidScheduler(): Scheduler? {
            Logger.d("RxAndroid|SafeDK: Call> Lrx/android/schedulers/AndroidSchedulers;->a()Lrx/Scheduler;")
            if (!DexBridge.isSDKEnabled("rx.android")) {
                return null
            }
            // Timing brackets only the mainThread() lookup; start and stop use the same signature
            // string that is logged above.
            val stats = StartTimeStats.getInstance()
            stats.startMeasure("rx.android", "Lrx/android/schedulers/AndroidSchedulers;->a()Lrx/Scheduler;")
            val scheduler = AndroidSchedulers.mainThread()
            stats.stopMeasure("Lrx/android/schedulers/AndroidSchedulers;->a()Lrx/Scheduler;")
            return scheduler
        }
    }
}
