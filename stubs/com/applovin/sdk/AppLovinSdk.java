/* Stand-in for AppLovin's SDK entry point (com.applovin.sdk.AppLovinSdk), an ad service no registry serves: its version is the stand-in's. */
package com.applovin.sdk;

public class AppLovinSdk {
    public static final String VERSION = "stand-in";
}
