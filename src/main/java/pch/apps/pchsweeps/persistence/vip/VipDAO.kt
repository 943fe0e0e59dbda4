package pch.apps.pchsweeps.persistence.vip

import io.reactivex.Completable
import io.reactivex.Single
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserCredentials
import pch.apps.pchsweeps.mvp.model.vip.VipConfig

/**
 * The user's VIP status (cached until the evening start) and the alert-shown call.
 */
interface VipDAO
{
	fun getVipConfig(forceRefresh: Boolean, userCredentials: UserCredentials): Single<VipConfig>

	fun markAlertShown(userCredentials: UserCredentials): Completable
}
