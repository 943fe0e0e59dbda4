/* Stand-in for ironSource's mediation adapter base (com.ironsource.mediationsdk.AbstractAdapter), an ad service no registry serves. */
package com.ironsource.mediationsdk;

public abstract class AbstractAdapter {
    private final String providerName;

    public AbstractAdapter(String providerName) {
        this.providerName = providerName;
    }

    public String getProviderName() {
        return providerName;
    }
}
