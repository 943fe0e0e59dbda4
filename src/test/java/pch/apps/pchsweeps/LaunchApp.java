package pch.apps.pchsweeps;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import java.io.FileOutputStream;

import org.junit.BeforeClass;
import org.junit.Test;

import pch.apps.pchsweeps.services.timer.TimerService;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import timber.log.Timber;

/**
 * The start: starts the backend stand-in (stubs/backend) and points the app's base URLs at it (the
 * pch.server setting that ServerConfigImpl.fetch reads), then launches the app as a user would, from the
 * launcher activity of the merged manifest, follows
 * the activity it starts, prints the view tree of the screen it ends on and saves target/launch.png.
 * Not a *Test class, so `mvn test` skips it:  mvn -B test -Dtest=LaunchApp  (-Dlog=true prints the app's log)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = PCHApp.class, shadows = EndlessAnimators.class)
public class LaunchApp {

    public static final backend.BackendStandIn BACKEND = new backend.BackendStandIn().start();

    /** Runs before Robolectric creates PCHApp for the test, so the app's first requests reach the stand-in. */
    @BeforeClass
    public static void pointAtStandIn() {
        System.setProperty("pch.server", BACKEND.getUrl());
    }

    @Test
    public void launch() throws Exception {
        if (Boolean.getBoolean("log")) {
            ShadowLog.stream = System.out;
            Timber.plant(new Timber.DebugTree());
        }
        // Frames come only as the clock advances, as on a device: the splash's animations repeat without end.
        ShadowChoreographer.setPaused(true);
        Activity activity = startFromLauncher(View::performClick);
        View decor = activity.getWindow().getDecorView();
        if (Boolean.getBoolean("log")) System.out.println("Stand-in served: " + BACKEND.getRequests());
        System.out.println("Screen " + activity.getClass().getName());
        dump(decor, "");
        String png = System.getProperty("screenshot", "target/launch.png");
        screenshot(decor, png);
        System.out.println("Screenshot " + decor.getWidth() + "x" + decor.getHeight() + " -> " + png);
    }

    /** Writes the view as drawn (native graphics) to a PNG file. */
    public static void screenshot(View view, String png) throws java.io.IOException {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Launches the manifest's launcher activity, follows the activity it starts and runs the main looper until
     * the splash is gone, tapping the chest (with tap) as a user would; returns the screen it ends on.
     */
    public static Activity startFromLauncher(java.util.function.Consumer<View> tap) throws InterruptedException {
        Context ctx = ApplicationProvider.getApplicationContext();
        hostServices((Application) ctx);
        Intent intent = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        Activity activity = start(intent);
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        if (next != null) {
            System.out.println("Launcher " + activity.getClass().getName() + " started " + next.getComponent());
            activity = start(next);
        }
        // The splash waits on the stand-in's answers, which come in on OkHttp's threads: the main
        // looper runs on in 100 ms steps until the splash is gone (or a minute has passed: its animations run on the real
        // clock). As a user would, the start taps the chest, which takes a tap only while it waits for one.
        View splash = activity.findViewById(R.id.splashAnimation);
        View chest = activity.findViewById(R.id.openChestAnimationView);
        for (long end = System.nanoTime() + 60_000_000_000L; splash != null && splash.getVisibility() == View.VISIBLE && System.nanoTime() < end; ) {
            if (chest != null && chest.isShown()) tap.accept(chest);
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper(4, java.util.concurrent.TimeUnit.SECONDS);
        return activity;
    }

    /**
     * As the system would, creates the app's bound service (TimerService) and hands its binder to
     * whoever binds it (MainActivity, the slot machine, the app wall, the secret spot).
     */
    public static void hostServices(Application app) {
        Intent intent = new Intent(app, TimerService.class);
        TimerService service = Robolectric.buildService(TimerService.class, intent).create().get();
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(intent.getComponent(), service.onBind(intent));
    }

    private static ActivityController<Activity> last;

    private static Activity start(Intent intent) {
        last = Robolectric.buildActivity(activityClass(intent), intent);
        return last.setup().get();
    }

    /** Ends the screen the start ended on, as the system would when the user leaves the app. */
    public static void end() {
        if (last != null) last.pause().stop().destroy();
        last = null;
    }

    @SuppressWarnings("unchecked")
    private static Class<Activity> activityClass(Intent intent) {
        try {
            return (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void dump(View v, String indent) {
        String id = v.getId() > 0 ? safeName(v) : "";
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        String shown = v.getVisibility() == View.VISIBLE ? "" : " (hidden)";
        System.out.println(indent + v.getClass().getSimpleName() + id + text + shown
                + " [" + v.getLeft() + "," + v.getTop() + " " + v.getWidth() + "x" + v.getHeight() + "]");
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }

    private static String safeName(View v) {
        try {
            return " #" + v.getResources().getResourceEntryName(v.getId());
        } catch (Exception e) {
            return "";
        }
    }

    /** For exec:java: runs this class through JUnit, i.e. through the Robolectric runner. */
    public static void main(String[] args) {
        Result r = JUnitCore.runClasses(LaunchApp.class);
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
