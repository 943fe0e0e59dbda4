/* Stand-in for AdColony's controller (com.adcolony.sdk.j), an ad service no registry serves: l() is its message channel. */
package com.adcolony.sdk;

public class j {
    private final ac channel = new ac();

    public ac l() {
        return channel;
    }
}
