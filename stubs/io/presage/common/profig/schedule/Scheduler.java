/* Stand-in for the SDK's scheduler of the next profig sync (the Presage/Ogury ad SDK, which no registry serves). */
package io.presage.common.profig.schedule;

public interface Scheduler {
    void schedule(long delayMs);

    void cancel();
}
