package pch.apps.pchsweeps;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import backend.BackendStandIn;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import pch.apps.pchsweeps.services.timer.TimerService;

/** Test helper for the job tests that run the whole app: the backend stand-in, and waiting for the app's rx chains. */
public final class StandInApp {

    private StandInApp() {
    }

    /**
     * From a @BeforeClass: PCHApp.onCreate, which points the base URLs at pch.server, runs only after it.
     * Robolectric may run it once more after the app is up: the first stand-in stays.
     */
    public static void startBackend() {
        if (System.getProperty("pch.server") == null) {
            System.setProperty("pch.server", new BackendStandIn().start().getUrl());
        }
    }

    /**
     * Hosts the app's bound service (TimerService) as the system would; LaunchApp.hostServices does the
     * same, but loading LaunchApp starts another stand-in and points pch.server at it.
     */
    public static Application app() {
        Application app = ApplicationProvider.getApplicationContext();
        Intent intent = new Intent(app, TimerService.class);
        TimerService service = Robolectric.buildService(TimerService.class, intent).create().get();
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(intent.getComponent(), service.onBind(intent));
        return app;
    }

    /** Lets the io threads finish and runs what they posted to the main thread. */
    public static void settle() {
        for (int i = 0; i < 20; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * ButterKnife ignores a click until the re-enable it posted after the last click has run; a test
     * that ended before it ran leaves clicks off for the next tests.
     */
    public static void enableButterKnifeClicks() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
