package app.player.events;

import com.google.android.exoplayer2.Player;

/**
 * No-op listener callbacks.
 */
public final class NoOpListeners {
    /**
     * Default no-op listener callback.
     */
    public static void ignoreEvent(Player.EventListener listener) {
        // Do nothing
    }

    /**
     * Default no-op listener callback for an int event.
     */
    public static void ignoreIntEvent(Player.EventListener listener, int event) {
        // Do nothing
    }
}
