/* Stand-in for the SDK's default scheduler (the Presage/Ogury ad SDK, which no registry serves): the next profig sync, posted on the main thread. */
package io.presage.common.profig.schedule;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.presage.common.profig.store.ProfigHolder;

public class DefaultScheduler implements Scheduler {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable sync;

    public DefaultScheduler(final Context context) {
        sync = new Runnable() {
            @Override
            public void run() {
                ProfigHolder.initConfig(context);
            }
        };
    }

    @Override
    public void schedule(long delayMs) {
        handler.postDelayed(sync, delayMs);
    }

    @Override
    public void cancel() {
        handler.removeCallbacks(sync);
    }
}
