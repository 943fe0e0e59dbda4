/*
 * Handles clicks on the config launcher main menu, choosing its action by the type fixed at
 * construction. Types 0 to 2 pass a fixed number to the presenter's selectServer. Type 3 loads
 * logged exceptions, builds the exception log from them and hands it to
 * ExceptionLogBtnPressedAction. Type 4 reports menu option 1 to the fragment's listener. Presenter
 * lookups use safe calls, so for types 0 to 3 a fragment without a presenter makes the click do
 * nothing.
 */
package unnamed

import android.view.View

import com.safedk.android.analytics.StartTimeStats
import com.safedk.android.internal.DexBridge
import com.safedk.android.utils.Logger

import pch.apps.pchsweeps.mvp.domain.services.config_launcher.ConfigLauncherServiceImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.config_launcher.main_menu.GetLoggedExceptionsUseCaseImpl
import pch.apps.pchsweeps.mvp.presenter.config_launcher.main_menu.ConfigLauncherMainMenuPresenterImpl
import pch.apps.pchsweeps.mvp.presenter.config_launcher.main_menu.ExceptionLogBtnPressedAction
import pch.apps.pchsweeps.ui.config_launcher.ConfigLauncherMainMenuFragment

import rx.Scheduler
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class ConfigLauncherClickListener(
    val type: Int,
    val fragment: ConfigLauncherMainMenuFragment
) :
    android.view.View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> (fragment.getPresenter() as ConfigLauncherMainMenuPresenterImpl?)?.selectServer(300)
            1 -> (fragment.getPresenter() as ConfigLauncherMainMenuPresenterImpl?)?.selectServer(100)
            2 -> (fragment.getPresenter() as ConfigLauncherMainMenuPresenterImpl?)?.selectServer(200)
            3 -> fragment.getPresenter()?.let { presenter ->
                val impl = presenter as ConfigLauncherMainMenuPresenterImpl
                val useCase = impl.getLoggedExceptionsUseCase as GetLoggedExceptionsUseCaseImpl
                // subscribeOn runs the fetch and the flatMap on Schedulers.io(), observeOn
                // delivers the built log on the scheduler from mainThreadScheduler(), and the
                // resulting Subscription is passed to the presenter's addSubscription.
                impl.addSubscription(
                    (useCase.configLauncherService as ConfigLauncherServiceImpl)
                        .getLoggedExceptions()
                        .flatMap(useCase::buildExceptionLog)
                        .subscribeOn(Schedulers.io())
                        .observeOn(mainThreadScheduler())
                        .subscribe(ExceptionLogBtnPressedAction(impl))
                )
            }
            4 -> fragment.mainMenuListener?.onMenuOptionSelected(1)
            else -> throw NullPointerException()
        }
    }

    companion object {
        // Main-thread scheduler, measured by SafeDK; null when the rx.android SDK is disabled.
        @JvmStatic
        fun mainThreadScheduler(): Scheduler? {
            Logger.d("RxAndroid|SafeDK: Call> Lrx/android/schedulers/AndroidSchedulers;->a()Lrx/Scheduler;")
            if (!DexBridge.isSDKEnabled("rx.android")) {
                return null
            }
            // The measurement brackets only the AndroidSchedulers.mainThread() lookup. It starts
            // just before that call and stops right after it.
            val instance = StartTimeStats.getInstance()
            instance.startMeasure("rx.android", "Lrx/android/schedulers/AndroidSchedulers;->a()Lrx/Scheduler;")
            val scheduler = AndroidSchedulers.mainThread()
            instance.stopMeasure("Lrx/android/schedulers/AndroidSchedulers;->a()Lrx/Scheduler;")
            return scheduler
        }
    }
}
