/* Stand-in for the SDK's preload listener (the Presage/Ogury ad SDK, which no registry serves). */
package io.presage.mraid.preload;

public interface PreloadListener {
    void onLoaded();

    void onFailed();
}
