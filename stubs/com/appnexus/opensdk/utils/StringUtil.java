/* Stand-in for AppNexus's string helper (the AppNexus ad SDK, which no registry serves): isEmpty is true for null or "". */
package com.appnexus.opensdk.utils;

public class StringUtil {
    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
