/*
 * Reads and writes app-config settings held in AppPref, wrapping each access in a deferred Single
 * or Completable that runs when subscribed. Every member casts the injected AppPref to
 * AppPrefImpl, so it must be that class or subscription fails with a ClassCastException.
 */
package pch.apps.pchsweeps.persistence.config_launcher

import io.reactivex.Completable
import io.reactivex.Single
import pch.apps.pchsweeps.utils.AppPref
import pch.apps.pchsweeps.utils.AppPrefImpl

class ConfigLauncherDAOImpl(private val mAppPref: AppPref) : ConfigLauncherDAO {

    override val serverFlag: Single<Int>
        get() = Single.fromCallable { (mAppPref as AppPrefImpl).getServerFlag() }

    override val saveServerResponses: Single<Boolean>
        get() = Single.fromCallable { (mAppPref as AppPrefImpl).isAppConfigSaveServerResponses() }

    /**
     * Builds one flag per id in input order, reading "APP_CONFIG_MOCK_<id>"; an id never set
     * yields false, and an empty list yields an empty list.
     */
    override fun getMockStatuses(endpointIds: List<String>): Single<List<Boolean>> {
        return Single.fromCallable {
            val mockStatuses = ArrayList<Boolean>()
            for (endpointId in endpointIds) {
                mockStatuses.add((mAppPref as AppPrefImpl).prefs.getBoolean("APP_CONFIG_MOCK_$endpointId", false))
            }
            mockStatuses
        }
    }

    /**
     * Uses the same key pattern as getMockStatuses; commit writes synchronously on the subscribing
     * thread.
     */
    override fun setEndpointMock(endpointId: String, mock: Boolean): Completable {
        return Completable.fromAction {
            (mAppPref as AppPrefImpl).editor
                .putBoolean("APP_CONFIG_MOCK_$endpointId", mock)
                .commit()
        }
    }

    override fun setSaveServerResponses(save: Boolean): Completable {
        return Completable.fromAction {
            (mAppPref as AppPrefImpl).setAppConfigSaveServerResponses(
                save
            )
        }
    }
}
