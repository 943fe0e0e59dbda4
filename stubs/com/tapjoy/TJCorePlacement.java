/* Stand-in for a Tapjoy placement (the Tapjoy ad SDK, which no registry serves): its context and the request data of its ad. */
package com.tapjoy;

import android.content.Context;

public class TJCorePlacement {
    private final Context context;
    private final TJPlacementData placementData = new TJPlacementData();

    public TJCorePlacement(Context context) {
        this.context = context;
    }

    public static TJPlacementData getPlacementRequest(TJCorePlacement placement) {
        return placement.placementData;
    }

    public static Context getContext(TJCorePlacement placement) {
        return placement.context;
    }
}
