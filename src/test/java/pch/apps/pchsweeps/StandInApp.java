package pch.apps.pchsweeps;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.BackendStandIn;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import pch.apps.libraries.ui.widgets.sound.SoundPoolPlayerImpl;
import pch.apps.pchsweeps.dagger.components.DaggerBaseApplicationComponent;
import pch.apps.pchsweeps.eventbus.ActionHelperEventBus;
import pch.apps.pchsweeps.eventbus.dashboard.DashboardEventBus;
import pch.apps.pchsweeps.services.timer.TimerService;
import timber.log.Timber;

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

    /** As in a new process: the app-wide buses (behaviour subjects) don't hand earlier tests' last events to this app's screens. */
    public static void freshBuses() {
        DashboardEventBus.instance = null;
        ActionHelperEventBus.instance = null;
    }

    /** Gathers the analytics events (the engine logs each under the Analytics tag) into the list until the returned tree is uprooted. */
    public static Timber.Tree gatherAnalytics(List<String> events) {
        Timber.Tree tree = new Timber.DebugTree() {
            @Override protected void log(int priority, String tag, String message, Throwable t) { if ("Analytics".equals(tag)) events.add(message); }
        };
        Timber.plant(tree);
        return tree;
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

    /**
     * Runs the main looper until the activity finishes, reporting its sounds loaded as the device does once the
     * app's player has asked for them (Robolectric's pool reports none itself).
     */
    public static void runUntilFinished(Activity activity, int[] sounds) throws Exception {
        for (int i = 0; i < 500 && !activity.isFinishing(); i++) {
            reportSoundsLoaded(sounds);
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        }
    }

    /** Reports the sounds that the app's player has asked for loaded, as the device does (Robolectric's pool reports none itself). */
    public static void reportSoundsLoaded(int[] sounds) {
        SoundPool pool;
        try {
            Field field = SoundPoolPlayerImpl.class.getDeclaredField("soundPool");
            field.setAccessible(true);
            pool = (SoundPool) field.get(((DaggerBaseApplicationComponent) ((PCHApp) ApplicationProvider.getApplicationContext()).applicationComponent).soundPlayer());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        for (int sound : sounds) {
            try {
                Shadows.shadowOf(pool).notifyResourceLoaded(sound, true);
            } catch (IllegalArgumentException notLoadedYet) {
                // the player's worker thread has not loaded it yet
            }
        }
    }
}
