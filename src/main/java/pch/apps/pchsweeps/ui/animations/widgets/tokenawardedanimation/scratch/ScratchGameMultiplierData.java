/*
 * Holds the resource ids of three scratch-coin images for one multiplier value. Each id is
 * resolved by building a name from the multiplier and passing it to MultiplierData.resolveResource
 * with the given ResourceHandler.
 */
package pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.scratch;

import pch.apps.libraries.ui.utils.ResourceHandler;
import pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.base.MultiplierData;

public class ScratchGameMultiplierData extends MultiplierData {
    public int coinResId;
    public int flippedCoinResId;
    public int frontCoinResId;

    public ScratchGameMultiplierData(int multiplier, ResourceHandler resourceHandler) {
        super(multiplier);
        // For multiplier 2 the three names are scratch_coin_2x, scratch_coin_flipped_2x and
        // scratch_coin_front_2x.
        this.coinResId = MultiplierData.resolveResource("scratch_coin_" + multiplier + "x", resourceHandler);
        this.flippedCoinResId = MultiplierData.resolveResource("scratch_coin_flipped_" + multiplier + "x", resourceHandler);
        this.frontCoinResId = MultiplierData.resolveResource("scratch_coin_front_" + multiplier + "x", resourceHandler);
    }
}
