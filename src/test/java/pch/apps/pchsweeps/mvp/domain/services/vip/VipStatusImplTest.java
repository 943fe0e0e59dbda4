/*
 * Checks how VipStatusImpl picks an animation type by comparing the msg badge and progress with
 * the prev ones, in a VipConfig parsed with Gson.
 */
package pch.apps.pchsweeps.mvp.domain.services.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.google.gson.Gson;

import org.junit.Test;

import pch.apps.pchsweeps.mvp.model.vip.StatusAnimationType;
import pch.apps.pchsweeps.mvp.model.vip.VipBadgeStatus;
import pch.apps.pchsweeps.mvp.model.vip.VipConfig;

/** The VIP drop-down's animation: today's badge and progress against the previous ones, as user/vip/get/status sends them. */
public class VipStatusImplTest {

    /**
     * Parses the JSON straight into VipConfig, so the keys here must match the names Gson maps.
     */
    private static VipStatusImpl status(String json) {
        return new VipStatusImpl(new Gson().fromJson(json, VipConfig.class));
    }

    @Test
    public void aRiseFromPlayerToVipAcceleratesWithinVipAndADropDecelerates() {
        // Going from badge 1 to badge 2 counts as acceleration within the same status, and badge 1
        // reads as the VIP badge status.
        VipStatusImpl rise = status("{\"msg\":{\"badge\":2,\"progress\":60},\"prev\":{\"badge\":1,\"progress\":40}}");
        assertEquals(StatusAnimationType.ACCELERATION_SAME_STATUS, rise.animationType);
        assertEquals(VipBadgeStatus.VIP, rise.previousProgress.getBadgeStatus());
        assertEquals(40, rise.previousProgress.getProgress());

        // The reverse move, from badge 2 to badge 1, is a deceleration.
        assertEquals(StatusAnimationType.DECELERATION_VIP_TO_AVERAGE,
                status("{\"msg\":{\"badge\":1,\"progress\":20},\"prev\":{\"badge\":2,\"progress\":60}}").animationType);
        // From badge 2 to badge 3 is the step up to VIP elite.
        assertEquals(StatusAnimationType.ACCELERATION_VIP_TO_VIP_ELITE,
                status("{\"msg\":{\"badge\":3,\"progress\":100},\"prev\":{\"badge\":2,\"progress\":80}}").animationType);
    }

    @Test
    public void withoutAPreviousStatusOrAChangeNothingAnimates() {
        // With no prev object, the previous progress is the very same object as the current one,
        // so nothing differs.
        VipStatusImpl first = status("{\"msg\":{\"badge\":2,\"progress\":60}}");
        assertEquals(StatusAnimationType.NONE, first.animationType);
        assertSame(first.currentProgress, first.previousProgress);
        // an unknown badge code reads as a player's
        assertEquals(StatusAnimationType.NONE, status("{\"msg\":{\"badge\":7,\"progress\":20},\"prev\":{\"badge\":1,\"progress\":20}}").animationType);
    }
}
