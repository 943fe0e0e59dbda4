package io.presage.common.profig.store;

public abstract class ProfigBase {
    public ProfigBase() {
    }

    // The byte argument is an unused marker.
    public ProfigBase(byte marker) {
    }
}
