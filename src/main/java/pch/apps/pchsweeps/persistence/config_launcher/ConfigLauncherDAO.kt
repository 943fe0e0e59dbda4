package pch.apps.pchsweeps.persistence.config_launcher

import io.reactivex.Completable
import io.reactivex.Single

/**
 * Reads and writes the config launcher's settings: the server, whether responses are saved, and
 * which endpoints answer from mocks.
 */
interface ConfigLauncherDAO {
    val serverFlag: Single<Int>
    val saveServerResponses: Single<Boolean>
    fun getMockStatuses(endpointIds: List<String>): Single<List<Boolean>>
    fun setEndpointMock(endpointId: String, mock: Boolean): Completable
    fun setSaveServerResponses(save: Boolean): Completable
}
