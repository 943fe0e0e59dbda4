package pch.apps.pchsweeps.ui.animations.widgets.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.widget.FrameLayout;

import androidx.test.core.app.ApplicationProvider;

import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendStandIn;
import pch.apps.pchsweeps.PCHApp;
import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.StandInApp;
import pch.apps.pchsweeps.ui.dev_tools.SlotsWinActivity;

/**
 * The slots win animations as the app shows them (SlotsWinActivity's AnimationDialog): the common widgets are built
 * from their layouts with their attributes (BalloonShowView's tinted balloons, BurstView, StarShower, SunBurstRaysView),
 * draw, and the animation plays to its end once its sounds are loaded, which closes the dialog and the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PCHApp.class)
public class WinAnimationWidgetsTest {

    static final BackendStandIn BACKEND = new BackendStandIn().start();

    /** Before Robolectric creates the app, whose start points the base URLs at pch.server. */
    @BeforeClass
    public static void pointAtStandIn() {
        System.setProperty("pch.server", BACKEND.getUrl());
    }

    private static final int AWESOME = 2;
    private static final int BIG = 3;

    private static SlotsWinActivity open(int type) {
        // frames run only as the clock advances
        ShadowChoreographer.setPaused(true);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), SlotsWinActivity.class)
                .putExtra(SlotsWinActivity.EXTRA_TYPE, type);
        SlotsWinActivity activity = Robolectric.buildActivity(SlotsWinActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return activity;
    }

    /** The shown dialog that holds [id], once it is up (10 s of the clock at most). */
    private static Dialog dialogWith(int id) {
        for (int i = 0; i < 50; i++) {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && dialog.findViewById(id) != null) return dialog;
            }
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        }
        throw new AssertionError("no dialog shows " + id);
    }

    private static void draw(Dialog dialog) {
        View root = dialog.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
    }

    @Test
    public void theWinAnimationsBuildAndDrawTheirWidgetsFromTheirLayoutsAndPlayToTheirEnd() throws Exception {
        SlotsWinActivity big = open(BIG);
        Dialog dialog = dialogWith(R.id.balloons);
        BalloonShowView balloons = dialog.findViewById(R.id.balloons);
        // The show's five balloons are its own children, as its drawing order counts them
        assertEquals(5, balloons.getChildCount());
        // Each balloon of the show's layout takes its tint on the balloon's own layer; the string keeps its colour
        LayerDrawable green = (LayerDrawable) ((BalloonView) balloons.findViewById(R.id.balloon_green)).getDrawable();
        assertEquals(new PorterDuffColorFilter(0xFF2E9E44, PorterDuff.Mode.SRC_ATOP), green.getDrawable(0).getColorFilter());
        assertNull(green.getDrawable(1).getColorFilter());
        assertTrue(dialog.findViewById(R.id.burst) instanceof BurstView);
        assertTrue(dialog.findViewById(R.id.star_shower) instanceof StarShower);
        draw(dialog);

        // Once its sounds are loaded it plays them; its end closes the dialog and the screen
        View animation = balloons;
        while (!(animation instanceof Animation)) animation = (View) animation.getParent();
        int[] sounds = ((Animation) animation).getSoundResourceIds();
        StandInApp.runUntilFinished(big, sounds);
        assertTrue(big.isFinishing());
        assertFalse(dialog.isShowing());

        open(AWESOME);
        Dialog awesome = dialogWith(R.id.sun_image);
        draw(awesome);
    }

    /** The scratch card's burst (AnchoredRadiationView, laid out as widget_scratch_award_animation does) moves its centre onto the coin, then grows by its factor as it fades out. */
    @Test
    public void theRadiationBurstCentresOnTheCoinThenPulsesOut() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout card = new FrameLayout(activity);
        AnchoredRadiationView burst = new AnchoredRadiationView(activity);
        card.addView(burst, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        card.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        card.layout(0, 0, 200, 100);
        burst.animateFromTo(300, 0, new Point(120, 40), new Point(40, 20)).start();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(140f, burst.getX() + burst.getWidth() / 2f, 0.5f);
        assertEquals(50f, burst.getY() + burst.getHeight() / 2f, 0.5f);
        assertEquals(burst.interpolationFactor, burst.getScaleX(), 0.01f);
        assertEquals(0f, burst.getAlpha(), 0.01f);
    }
}
