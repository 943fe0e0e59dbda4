/*
 * Declares the hub-load logging contract; implementors also inherit CBLUtil.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.hub_load

import rx.Completable
import pch.apps.pchsweeps.mvp.domain.services.log.CBLUtil

interface HubLoadEventUseCase : CBLUtil {
    fun loadCarousels(): Completable
}
