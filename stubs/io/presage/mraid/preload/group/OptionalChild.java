/* Stand-in for a preload group member the group doesn't wait for (the Presage/Ogury ad SDK, which no registry serves). */
package io.presage.mraid.preload.group;

public interface OptionalChild extends LoadingChild {
}
