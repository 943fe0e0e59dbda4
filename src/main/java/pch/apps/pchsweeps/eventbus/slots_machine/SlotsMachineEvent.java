/*
 * Signals a slots round or tournament end; extras is stored as passed, with no null check.
 */
package pch.apps.pchsweeps.eventbus.slots_machine;

import android.os.Bundle;

public class SlotsMachineEvent {
    public enum Type {
        ROUND_END,
        TOURNAMENT_END
    }

    public Type type;
    public Bundle extras;

    public SlotsMachineEvent(Type type, Bundle extras) {
        this.type = type;
        this.extras = extras;
    }
}
