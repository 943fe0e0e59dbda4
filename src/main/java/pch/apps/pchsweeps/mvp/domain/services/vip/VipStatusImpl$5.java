/*
 * Previous-progress state that VipStatusImpl uses when a user moves from AVERAGE to VIP_ELITE. It
 * reports the VIP badge with the daily message's current progress and ignores any previous badge
 * status.
 */
package pch.apps.pchsweeps.mvp.domain.services.vip;

import pch.apps.pchsweeps.mvp.model.vip.VipBadgeStatus;
import pch.apps.pchsweeps.mvp.model.vip.VipConfig;

public class VipStatusImpl$5 implements VipService.ProgressState {
    public final VipConfig config;

    public VipStatusImpl$5(VipStatusImpl vipStatus, VipConfig vipConfig) {
        this.config = vipConfig;
    }

    @Override
    public VipBadgeStatus getBadgeStatus() {
        return VipBadgeStatus.getInstance(VipBadgeStatus.VIP.getValue());
    }

    @Override
    public int getProgress() {
        return this.config.getDailyMessage().getProgress();
    }
}
