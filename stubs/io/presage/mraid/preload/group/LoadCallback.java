/* Stand-in for the callback a preload group member reports to (the Presage/Ogury ad SDK, which no registry serves). */
package io.presage.mraid.preload.group;

public interface LoadCallback {
    void onChildLoaded();

    void onChildFailed();

    void onChildError();
}
