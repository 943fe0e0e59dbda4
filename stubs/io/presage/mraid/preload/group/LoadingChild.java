/* Stand-in for one member of a preload group (the Presage/Ogury ad SDK, which no registry serves). */
package io.presage.mraid.preload.group;

public interface LoadingChild {
    void load(LoadCallback callback);

    boolean isLoaded();

    void release();
}
