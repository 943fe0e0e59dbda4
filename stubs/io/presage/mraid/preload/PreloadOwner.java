/* Stand-in for the owner of preloaded ad pages (the Presage/Ogury ad SDK, which no registry serves) (the ad that will show them). */
package io.presage.mraid.preload;

public interface PreloadOwner {
}
