/*
 * Creates application-wide helpers: the true-time clock, sound player and its controller,
 * analytics engine and advertising-id helper. Constructing the module stores the app in a
 * companion property, and several create methods read it from there rather than from an instance
 * field.
 */
package pch.apps.pchsweeps.dagger.modules

import com.google.gson.Gson
import pch.apps.libraries.ui.widgets.sound.SoundPlayer
import pch.apps.libraries.ui.widgets.sound.SoundPlayerController
import pch.apps.libraries.ui.widgets.sound.SoundPoolPlayerImpl
import pch.apps.pchsweeps.PCHApp
import pch.apps.pchsweeps.mvp.domain.SoundPlayerControllerImpl
import pch.apps.pchsweeps.mvp.domain.services.analytics.AnalyticsManagerEngine
import pch.apps.pchsweeps.mvp.domain.services.analytics.AnalyticsManagerEngineImpl
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager
import pch.apps.pchsweeps.utils.AdvertisingIdClientHelper
import pch.apps.pchsweeps.utils.AdvertisingIdClientHelperImpl
import pch.apps.pchsweeps.utils.AppPref
import pch.apps.pchsweeps.utils.MyTrueTime
import pch.apps.pchsweeps.utils.MyTrueTimeImpl

class ApplicationModule(application: PCHApp) {

  init {
    sApplication = application
  }

  /**
   * Reading sApplication before any module has been constructed throws
   * UninitializedPropertyAccessException, so a module must exist before this or the create methods
   * run.
   */
  fun getApplication() : PCHApp {
    return sApplication
  }

  fun createMyTrueTime() : MyTrueTime {
    return MyTrueTimeImpl(sApplication)
  }

  fun createSoundPlayer(controller: SoundPlayerController) : SoundPlayer {
    // The player gets the application context, not an activity's context.
    val context = sApplication.applicationContext
    return SoundPoolPlayerImpl.create(context, controller)
  }

  fun createAnalyticsManagerEngine(appLoadManager: AppLoadManager,
                                   appPref: AppPref,
                                   advertisingIdClientHelper: AdvertisingIdClientHelper,
                                   gson: Gson,
                                   myTrueTime: MyTrueTime) : AnalyticsManagerEngine {
    return AnalyticsManagerEngineImpl(sApplication, appLoadManager, appPref, advertisingIdClientHelper, gson, myTrueTime)
  }

  /**
   * This method uses its own argument, not sApplication, so this helper may get a different app
   * object than the other helpers.
   */
  fun createAdvertisingIdClientHelper(application: PCHApp) : AdvertisingIdClientHelper {
    return AdvertisingIdClientHelperImpl(application)
  }

  fun createSoundPlayerController(preferences: AppPref) : SoundPlayerController {
    return SoundPlayerControllerImpl(preferences)
  }

  companion object {
    // Shared by every module instance; set from the most recently created module
    lateinit var sApplication: PCHApp
  }
}
