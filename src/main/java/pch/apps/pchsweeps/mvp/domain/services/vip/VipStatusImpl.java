/*
 * Builds a snapshot of a user's VIP standing from a VipConfig. The snapshot holds a current and a
 * previous badge-with-progress state, the daily message, and an animation type that describes how
 * the user moved between them. The constructor wires anonymous ProgressState and Message views
 * that read the config on each call. It then compares current against previous with compare and
 * picks the animation. For two upgrades out of AVERAGE, it also swaps the previous state for
 * VipStatusImpl$4 or VipStatusImpl$5. All the work happens in the constructor; the getters only
 * return what it stored.
 */
package pch.apps.pchsweeps.mvp.domain.services.vip;

import pch.apps.pchsweeps.mvp.model.vip.DailyMessageDetail;
import pch.apps.pchsweeps.mvp.model.vip.StatusAnimationType;
import pch.apps.pchsweeps.mvp.model.vip.VipBadgeStatus;
import pch.apps.pchsweeps.mvp.model.vip.VipConfig;

public class VipStatusImpl implements VipService.VipStatus {
    public VipService.ProgressState currentProgress;
    /**
     * This field may be replaced after the animation is chosen, so getPreviousProgress can differ
     * from the state that was compared.
     */
    public VipService.ProgressState previousProgress;
    /**
     * Set once by the constructor from the comparison. It is NONE when nothing moved or when the
     * pair of badges has no matching animation.
     */
    public StatusAnimationType animationType;
    public VipService.Message message;

    public VipStatusImpl(final VipConfig config) {
        // The views read the config lazily, so each getter call goes back to the config's daily
        // message instead of using a copied value.
        this.currentProgress = new VipService.ProgressState() {
            @Override // pch.apps.pchsweeps.mvp.domain.services.vip.VipService.ProgressState
            public VipBadgeStatus getBadgeStatus() {
                return VipBadgeStatus.getInstance(config.getDailyMessage().getBadge());
            }

            @Override // pch.apps.pchsweeps.mvp.domain.services.vip.VipService.ProgressState
            public int getProgress() {
                return config.getDailyMessage().getProgress();
            }
        };
        // With no previous badge status, the previous view is the same object as the current one.
        // The comparison below then yields 0, and the animation is NONE.
        this.previousProgress = config.getPreviousBadgeStatus() == null ? this.currentProgress : new VipService.ProgressState() {
            @Override // pch.apps.pchsweeps.mvp.domain.services.vip.VipService.ProgressState
            public VipBadgeStatus getBadgeStatus() {
                return VipBadgeStatus.getInstance(config.getPreviousBadgeStatus().getBadgeId());
            }

            @Override // pch.apps.pchsweeps.mvp.domain.services.vip.VipService.ProgressState
            public int getProgress() {
                return config.getPreviousBadgeStatus().getProgress();
            }
        };
        this.message = new VipService.Message() {
            @Override // pch.apps.pchsweeps.mvp.domain.services.vip.VipService.Message
            public DailyMessageDetail getMessage() {
                return config.getDailyMessage().getMessageDetails();
            }
        };
        // These four values are read once, before any swap of previousProgress. The animation is
        // therefore decided from the config's own previous status, even when the exposed previous
        // state is later replaced.
        VipBadgeStatus currentStatus = this.currentProgress.getBadgeStatus();
        int currentValue = this.currentProgress.getProgress();
        VipBadgeStatus previousStatus = this.previousProgress.getBadgeStatus();
        int previousValue = this.previousProgress.getProgress();
        int progressComparison = compare(currentStatus, currentValue, previousStatus, previousValue);
        // A negative result means the user moved up: a higher badge now, or the same badge with
        // more progress. For example, VIP at 40 before and VIP at 70 now gives signum(40 - 70) =
        // -1.
        if (progressComparison < 0) {
            // Upgrades out of AVERAGE replace the previous state with a VIP-badged one, so the
            // animation starts from VIP rather than from AVERAGE.
            if (previousStatus == VipBadgeStatus.AVERAGE && currentStatus == VipBadgeStatus.VIP) {
                this.previousProgress = new VipStatusImpl$4(this, config);
                this.animationType = StatusAnimationType.ACCELERATION_SAME_STATUS;
            } else if (previousStatus == VipBadgeStatus.AVERAGE && currentStatus == VipBadgeStatus.VIP_ELITE) {
                this.previousProgress = new VipStatusImpl$5(this, config);
                this.animationType = StatusAnimationType.ACCELERATION_VIP_TO_VIP_ELITE;
            } else if (previousStatus == VipBadgeStatus.VIP && currentStatus == VipBadgeStatus.VIP_ELITE) {
                this.animationType = StatusAnimationType.ACCELERATION_VIP_TO_VIP_ELITE;
            } else if (previousStatus == currentStatus) {
                this.animationType = StatusAnimationType.ACCELERATION_SAME_STATUS;
            } else {
                this.animationType = StatusAnimationType.NONE;
            }
        } else if (progressComparison > 0) {
            if (previousStatus == VipBadgeStatus.VIP_ELITE && currentStatus == VipBadgeStatus.AVERAGE) {
                this.animationType = StatusAnimationType.DECELERATION_VIP_ELITE_TO_AVERAGE;
            } else if (previousStatus == VipBadgeStatus.VIP_ELITE && currentStatus == VipBadgeStatus.VIP) {
                this.animationType = StatusAnimationType.DECELERATION_VIP_ELITE_TO_VIP;
            } else if (previousStatus == VipBadgeStatus.VIP && currentStatus == VipBadgeStatus.AVERAGE) {
                this.animationType = StatusAnimationType.DECELERATION_VIP_TO_AVERAGE;
            } else if (previousStatus == currentStatus && previousStatus != VipBadgeStatus.AVERAGE) {
                this.animationType = StatusAnimationType.DECELERATION_SAME_STATUS;
            } else {
                this.animationType = StatusAnimationType.NONE;
            }
        } else {
            this.animationType = StatusAnimationType.NONE;
        }
    }

    @Override
    public VipService.Message getMessage() {
        return message;
    }

    @Override
    public VipService.ProgressState getCurrentProgress() {
        return currentProgress;
    }

    @Override
    public VipService.ProgressState getPreviousProgress() {
        return previousProgress;
    }

    // Direction of change from the first badge/progress to the second one: -1, 0 or 1
    private int compare(VipBadgeStatus firstStatus, int firstProgress, VipBadgeStatus secondStatus, int secondProgress) {
        // With the same badge, the result is the sign of second progress minus first progress.
        // With different badges, it is -1 when the second is AVERAGE or the first is VIP_ELITE, 1
        // when the second is VIP_ELITE or the first is AVERAGE, and 0 for any other pair. For
        // example, first VIP_ELITE and second VIP returns -1; first VIP and second VIP_ELITE
        // returns 1.
        return firstStatus == secondStatus ? signumOf(secondProgress - firstProgress) : secondStatus == VipBadgeStatus.AVERAGE ? -1 : firstStatus == VipBadgeStatus.VIP_ELITE ? -1 : (secondStatus == VipBadgeStatus.VIP_ELITE || firstStatus == VipBadgeStatus.AVERAGE) ? 1 : 0;
    }

    /**
     * Returns -1, 0 or 1. The zero check avoids dividing by zero, and number / |number| gives the
     * sign, for example -30 / 30 = -1.
     */
    private int signumOf(int number) {
        if (number == 0) {
            return 0;
        }
        return number / Math.abs(number);
    }
}
