/*
 * Holds a multiplier together with a text resource id looked up from a name built from that
 * multiplier.
 */
package pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.original;

import pch.apps.libraries.ui.utils.ResourceHandler;
import pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.base.MultiplierData;

public class OriginalMultiplierData extends MultiplierData {

    public int textResourceId;

    public OriginalMultiplierData(int multiplier, ResourceHandler resourceHandler) {
        super(multiplier);
        // The name embeds the multiplier, so a multiplier of 5 looks up "tokens_awarded_5x".
        textResourceId = MultiplierData.resolveResource("tokens_awarded_" + multiplier + "x", resourceHandler);
    }

}
