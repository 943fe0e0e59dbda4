/* Stand-in for AdColony's entry point (com.adcolony.sdk.AdColony), an ad service no registry serves: its version is the stand-in's. */
package com.adcolony.sdk;

public class AdColony {
    public static String getSDKVersion() {
        return "stand-in";
    }
}
