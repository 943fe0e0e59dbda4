/*
 * Stateless RxJava mapper that takes the badge field out of a VipConfig, for use inside map calls.
 */
package pch.apps.pchsweeps.persistence.vip

import io.reactivex.functions.Function

import pch.apps.pchsweeps.mvp.model.vip.VipConfig

object VipBadgeStatusMapper : Function<VipConfig, Any?>
{
	@Throws(Exception::class)
	override fun apply(vipConfig: VipConfig): Any?
	{
		return vipConfig.badge
	}
}
