/*
 * Stand-in for SafeDK's call bridge (com.safedk.android.internal.partials.TapJoyCameraBridge), which no
 * registry serves: it makes the wrapped call itself.
 */
package com.safedk.android.internal.partials;

import android.content.Context;
import android.content.Intent;

public class TapJoyCameraBridge {
    public static void activityStartActivity(Context context, Intent intent) {
        context.startActivity(intent);
    }
}
