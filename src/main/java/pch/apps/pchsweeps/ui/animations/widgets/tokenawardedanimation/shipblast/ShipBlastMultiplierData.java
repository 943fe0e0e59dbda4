/*
 * Multiplier data for the ship-blast animation that, besides what the parent stores, resolves a
 * resource named "tokens_awarded_<multiplier>x" through the handler, so a multiplier of 3 looks up
 * "tokens_awarded_3x".
 */
package pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.shipblast;

import pch.apps.libraries.ui.utils.ResourceHandler;
import pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.base.MultiplierData;

public class ShipBlastMultiplierData extends MultiplierData {
    public int textResId;

    public ShipBlastMultiplierData(int multiplier, ResourceHandler resHandler) {
        super(multiplier);
        textResId = resolveResource("tokens_awarded_" + multiplier + "x", resHandler);
    }
}
