/* Stand-in for the SDK's profig sync schedule (the Presage/Ogury ad SDK, which no registry serves). */
package io.presage.common.profig.schedule;

import android.content.Context;

public interface ScheduleManager {
    void schedule(Context context, long delayMs);

    void cancel(Context context);
}
