/*
 * Previous-progress state that VipStatusImpl uses when a user moves up from AVERAGE to VIP. It
 * reports the VIP badge and takes its progress from the config's previous badge status, or from
 * the daily message when there is none.
 */
package pch.apps.pchsweeps.mvp.domain.services.vip;

import pch.apps.pchsweeps.mvp.model.vip.VipBadgeStatus;
import pch.apps.pchsweeps.mvp.model.vip.VipConfig;

public class VipStatusImpl$4 implements VipService.ProgressState {
    public final VipConfig config;

    public VipStatusImpl$4(VipStatusImpl vipStatus, VipConfig vipConfig) {
        this.config = vipConfig;
    }

    @Override
    public VipBadgeStatus getBadgeStatus() {
        return VipBadgeStatus.getInstance(VipBadgeStatus.VIP.getValue());
    }

    @Override
    public int getProgress() {
        // Reads the config on each call rather than storing a value.
        return this.config.getPreviousBadgeStatus() == null ? this.config.getDailyMessage().getProgress() : this.config.getPreviousBadgeStatus().getProgress();
    }
}
