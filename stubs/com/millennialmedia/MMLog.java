/* Stand-in for Millennial Media's logger (com.millennialmedia.MMLog), an ad service no registry serves: d logs at debug level. */
package com.millennialmedia;

import android.util.Log;

public class MMLog {
    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
