package pch.apps.pchsweeps.mvp.domain.services.vip;

import pch.apps.pchsweeps.mvp.model.vip.VipBadgeStatus;

public interface VipService {

    interface Alert {
        boolean isDismissed();

        boolean isEnabled();
    }

    /**
     * A badge plus progress within that badge. VipStatusImpl compares two of these to pick an
     * animation.
     */
    interface ProgressState {
        VipBadgeStatus getBadgeStatus();

        int getProgress2();
    }

    interface VipStatus {
    }

    interface Message {
    }
}
