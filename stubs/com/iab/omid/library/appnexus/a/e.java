/* Stand-in for OMID's volume observer factory (a.e) (the IAB Open Measurement SDK as the ad SDK bundles it, which no registry serves). */
package com.iab.omid.library.appnexus.a;

import android.content.Context;
import android.os.Handler;

public class e {
    public d a(Handler handler, Context context, a_2 calculator, c_2 listener) {
        return new d(handler, context, calculator, listener);
    }
}
