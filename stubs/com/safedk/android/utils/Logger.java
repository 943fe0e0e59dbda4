/*
 * Stand-in for SafeDK's logger (com.safedk.android.utils.Logger), which no registry serves: it logs
 * each line at debug level under the tag "SafeDK".
 */
package com.safedk.android.utils;

import android.util.Log;

public class Logger {
    public static void d(String message) {
        Log.d("SafeDK", message);
    }
}
