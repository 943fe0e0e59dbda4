/*
 * Extends MultiplierData with a seal image id; for example, multiplier 3 builds the name
 * tokens_awarded_3x and resolves it through resolveResource with the given ResourceHandler.
 */
package pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.ballonburst;

import pch.apps.libraries.ui.utils.ResourceHandler;
import pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.base.MultiplierData;

public class BalloonMultiplierData extends MultiplierData {
        public int sealImageResId;
        public BalloonMultiplierData(int multiplier, ResourceHandler resourceHandler) {
            super(multiplier);
            String sealName = "tokens_awarded_" + multiplier + "x";
            sealImageResId = MultiplierData.resolveResource(sealName, resourceHandler);
        }
}
