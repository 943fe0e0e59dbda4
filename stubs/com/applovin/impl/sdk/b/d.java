/*
 * Stand-in for AppLovin's setting key (com.applovin.impl.sdk.b.d), an ad service no registry serves:
 * a(name, defaultValue) makes a named setting with its default.
 */
package com.applovin.impl.sdk.b;

public class d {
    public final String name;
    public final Object defaultValue;

    private d(String name, Object defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public static d a(String name, Object defaultValue) {
        return new d(name, defaultValue);
    }
}
