package pch.apps.pchsweeps.dagger.components

import pch.apps.pchsweeps.PCHApp
import pch.apps.pchsweeps.dagger.components.base.BaseComponent
import pch.apps.pchsweeps.utils.AdvertisingIdClientHelper
import pch.apps.pchsweeps.utils.AppPref
import pch.apps.pchsweeps.utils.MyTrueTime

/**
 * The application-wide component: the objects that the other components take from it.
 */
interface ApplicationComponent : BaseComponent {
    fun getAdvertisingIdClientHelper(): AdvertisingIdClientHelper
    fun getAppPref(): AppPref
    fun getApp(): PCHApp
    fun getMyTrueTime(): MyTrueTime
}
