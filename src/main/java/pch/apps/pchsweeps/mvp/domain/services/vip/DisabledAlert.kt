/*
 * Fixed alert that always reports not enabled and not dismissed; getVipAlert returns it when VIP
 * is switched off.
 */
package pch.apps.pchsweeps.mvp.domain.services.vip

class DisabledAlert(impl: VipServiceImpl) : VipService.Alert {

    override fun isEnabled(): Boolean {
        return false
    }

    override fun isDismissed(): Boolean {
        return false
    }
}
