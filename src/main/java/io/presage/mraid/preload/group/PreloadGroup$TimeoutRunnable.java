/*
 * Runs the group's timeout handling when the delay posted by scheduleTimeout expires on the
 * group's main-looper handler.
 */
package io.presage.mraid.preload.group;

public final class PreloadGroup$TimeoutRunnable implements Runnable {
    public final PreloadGroup owner;

    @Override
    public final void run() {
        PreloadGroup.advance(this.owner);
    }

    public PreloadGroup$TimeoutRunnable(PreloadGroup preloadGroup) {
        this.owner = preloadGroup;
    }
}
