/*
 * Holds a serializable multiplier value and offers a helper that turns a drawable name into its
 * resource id, falling back to a fixed drawable when the lookup yields zero.
 */
package pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.base;

import java.io.Serializable;

import pch.apps.libraries.ui.utils.ResourceHandler;
import pch.apps.libraries.ui.utils.ResourceHandlerImpl;
import pch.apps.pchsweeps.R;

public class MultiplierData implements Serializable {
    public int multiplier;

    public MultiplierData(int multiplier) {
        this.multiplier = multiplier;
    }

    public static Integer resolveResource(String resourceName, ResourceHandler resourceHandler) {
        // The cast means the handler must be a ResourceHandlerImpl; any other implementation
        // throws ClassCastException here.
        int resId = ((ResourceHandlerImpl) resourceHandler).getDrawableId(resourceName);
        // A zero id is treated as not found and replaced by the fallback drawable, so the result
        // is never zero.
        if (resId == 0) {
            resId = R.drawable.unicorn;
        }
        return resId;
    }

}
