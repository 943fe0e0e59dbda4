/* Stand-in for the SDK's logger (the Presage/Ogury ad SDK, which no registry serves): e logs an error. */
package io.presage.common.log;

import android.util.Log;

public final class SdkLogger {
    public static final SdkLogger INSTANCE = new SdkLogger();

    public void e(Throwable error) {
        Log.e("Presage", String.valueOf(error.getMessage()), error);
    }
}
