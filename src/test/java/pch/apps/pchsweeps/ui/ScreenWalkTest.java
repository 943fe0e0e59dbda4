package pch.apps.pchsweeps.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import pch.apps.pchsweeps.EndlessAnimators;
import pch.apps.pchsweeps.LaunchApp;
import pch.apps.pchsweeps.PCHApp;
import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.SignedInApp;

/**
 * The screens on a phone of 360 by 740 dp, walked by touch from the start as a user would: each control or text that
 * a screen shows has a size, lies on the screen and is not covered by another view, and the walk's taps reach their controls. With
 * -Dscreens=DIR each screen's picture and view tree are written there:  mvn -B test -Dtest=ScreenWalkTest -Dscreens=target
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = PCHApp.class, shadows = EndlessAnimators.class, qualifiers = "w360dp-h740dp")
public class ScreenWalkTest {

    private final List<String> faults = new ArrayList<>();

    @BeforeClass
    public static void pointAtStandIn() {
        LaunchApp.pointAtStandIn();
    }

    /** The walk's app ends, as a user's would: its dashboard leaves the app-wide event buses, where it would take the next test's events. */
    @After
    public void leave() {
        LaunchApp.end();
    }

    @Test
    public void eachScreenWithinThreeTouchesOfTheStartIsUsable() throws Exception {
        ShadowChoreographer.setPaused(true);
        Activity home = LaunchApp.startFromLauncher(this::tap);
        View decor = home.getWindow().getDecorView();
        // a new user's home shows its coaching layer once its check has the stand-in's answers (on an io thread), each layer
        // closed by its finish button
        for (long end = System.nanoTime() + 30_000_000_000L; decor.findViewById(R.id.coaching_finish_button) == null && System.nanoTime() < end; ) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        for (int i = 0; i < 5 && decor.findViewById(R.id.coaching_finish_button) != null; i++) {
            View finish = decor.findViewById(R.id.coaching_finish_button);
            check("coaching" + i, (View) finish.getParent());
            tap(finish);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        check("home", decor);
        tap(((ViewGroup) home.findViewById(R.id.toolbar)).getChildAt(0));
        assertTrue(faults.toString(), ((DrawerLayout) home.findViewById(R.id.hamburgerMenuDrawer)).isDrawerVisible(Gravity.START));
        check("menu", (View) home.findViewById(R.id.hamburgerMenuSignContainer).getParent()); // the open drawer, over the home on purpose
        tap(home.findViewById(R.id.btnLock));
        for (int i = 0; i < 50 && ShadowDialog.getLatestDialog() == null; i++) {
            Thread.sleep(50); // the sign button checks the session on an io thread
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        Dialog signIn = ShadowDialog.getLatestDialog();
        assertTrue(faults.toString(), signIn != null && signIn.isShowing());
        check("registration", signIn.getWindow().getDecorView());
        tap(signIn.findViewById(R.id.btnSignIn)); // its sign-in tab
        check("sign-in", signIn.getWindow().getDecorView());
        tap(signIn.findViewById(R.id.btnClose));
        assertTrue(faults.toString(), !signIn.isShowing());

        // the guest's token icon opens its drop-down below the bar (the icons take taps once the home has settled)
        ViewGroup dropDowns = home.findViewById(R.id.pop_up_frame);
        for (int i = 0; i < 20 && dropDowns.getChildCount() == 0; i++) tap(home.findViewById(R.id.tokenLockedIcon));
        check("drop-down", dropDowns);
        tap(dropDowns.findViewById(R.id.closeBtn));
        for (int i = 0; i < 5 && dropDowns.getChildCount() > 0; i++) ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(faults.toString(), 0, dropDowns.getChildCount());

        // each tile of the home's list, scrolled into view as a swipe would, opens its screen; the menu's Home leads back
        String[] screens = {MainActivity.TILES_TAG, MainActivity.SLOTS_TAG, MainActivity.FULL_SCREEN_SWEEP_TAG, MainActivity.APP_WALL_TAG};
        for (int n = 0; n < screens.length; n++) {
            if (n > 0) {
                tap(((ViewGroup) home.findViewById(R.id.toolbar)).getChildAt(0));
                tap(home.findViewById(R.id.first_item));
                SignedInApp.waitFor(() -> home.findViewById(R.id.gridScreenTiles) != null);
                assertTrue(faults.toString(), !((DrawerLayout) home.findViewById(R.id.hamburgerMenuDrawer)).isDrawerVisible(Gravity.START));
            }
            RecyclerView tiles = home.findViewById(R.id.gridScreenTiles);
            home.findViewById(R.id.svContent).scrollTo(0, ((View) tiles.getParent()).getTop() + tiles.getTop());
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            tap(tiles.getLayoutManager().findViewByPosition(n));
            String screen = screens[n];
            SignedInApp.waitFor(() -> screen.equals(((MainActivity) home).getCurrentTag()));
            assertEquals(faults.toString(), screen, ((MainActivity) home).getCurrentTag());
            check(screen, decor);
        }
        // a device without Play services has no advertising id: the wall asks for no offers and says so (AppWallPresenterImpl)
        SignedInApp.waitFor(() -> ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.btn1) != null);
        Dialog noOffers = ShadowDialog.getLatestDialog();
        check("app wall's message", noOffers.getWindow().getDecorView());
        tap(noOffers.findViewById(R.id.btn1));
        assertTrue(faults.toString(), !noOffers.isShowing());
        assertEquals(new ArrayList<String>(), faults);
    }

    /** Taps the view at its centre through the window, as a finger would. */
    private void tap(View view) {
        Rect at = bounds(view);
        float x = at.exactCenterX(), y = at.exactCenterY();
        View root = view.getRootView();
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // a second of frames, each drawn as a display draws it: a drawer or scroller settles only as it is drawn
        Canvas frame = new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            root.draw(frame);
        }
    }

    /** Notes each shown control or text of the screen that is 0 px, off the screen or under another view that a touch reaches. */
    private void check(String screen, View root) throws Exception {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // an answer that came in at the last moment is laid out by the next frame
        for (int i = 0; i < 10 && root.getRootView().isLayoutRequested(); i++) ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        String dir = System.getProperty("screens");
        if (dir != null) {
            View window = root.getRootView();
            LaunchApp.screenshot(window, dir + "/" + screen + ".png");
            System.out.println("Screen " + screen);
            LaunchApp.dump(window, "");
        }
        Rect screenRect = new Rect(0, 0, root.getRootView().getWidth(), root.getRootView().getHeight());
        check(screen, root, root.getRootView(), screenRect, new Rect(-1_000_000, -1_000_000, 1_000_000, 1_000_000), false);
    }

    private void check(String screen, View v, View window, Rect screenRect, Rect clip, boolean scrolled) {
        if (v.getVisibility() != View.VISIBLE) return;
        boolean control = v.hasOnClickListeners() || v instanceof EditText || (v instanceof TextView && ((TextView) v).getText().length() > 0);
        if (control) {
            String name = screen + ": " + name(v);
            Rect r = bounds(v);
            if (v.getWidth() == 0 || v.getHeight() == 0) faults.add(name + " is 0 px");
            else if (!Rect.intersects(clip, r)) return; // a group clips it away, as a folded slider its panel: it isn't shown
            else if (!scrolled && !screenRect.contains(r)) faults.add(name + " is off the screen " + r);
            else if (screenRect.contains(r) && !reaches(window, v, r.centerX(), r.centerY(), v.hasOnClickListeners())) faults.add(name + " is covered by " + name(hit(window, r.centerX(), r.centerY(), v.hasOnClickListeners())));
            // the menu's secret spot is a tap target that shows nothing on purpose
            else if (v.hasOnClickListeners() && blank(v) && v.getId() != R.id.vSecretSpot) faults.add(name + " has no word or picture");
        }
        if (v instanceof ViewGroup) {
            boolean scroller = scrolled || v instanceof ScrollView || v instanceof RecyclerView || v instanceof ViewPager
                    || v instanceof AbsListView || v instanceof android.widget.HorizontalScrollView;
            ViewGroup g = (ViewGroup) v;
            Rect inside = new Rect(clip);
            if (g.getClipChildren() && !inside.intersect(bounds(g))) return;
            for (int i = 0; i < g.getChildCount(); i++) check(screen, g.getChildAt(i), window, screenRect, inside, scroller);
        }
    }

    /** Whether the topmost view at (x, y) that takes touches (or, for a text, shows something) is the view or one inside it. */
    private static boolean reaches(View window, View target, int x, int y, boolean touch) {
        for (View p = hit(window, x, y, touch); p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p == target) return true;
        }
        return false;
    }

    private static View hit(View v, int x, int y, boolean touch) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (!bounds(v).contains(x, y)) return null;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View h = hit(g.getChildAt(i), x, y, touch);
                if (h != null) return h;
            }
        }
        boolean shows = !touch && ((v.getBackground() != null && v.getBackground().getAlpha() > 0)
                || (v instanceof ImageView && ((ImageView) v).getDrawable() != null)
                || (v instanceof TextView && ((TextView) v).getText().length() > 0));
        return shows || v.isClickable() ? v : null;
    }

    /** Where the view stands in its window, moved, scaled and scrolled as it is drawn. */
    private static Rect bounds(View v) {
        RectF r = new RectF(0, 0, v.getWidth(), v.getHeight());
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            p.getMatrix().mapRect(r);
            r.offset(p.getLeft(), p.getTop());
            if (p.getParent() instanceof View) r.offset(-((View) p.getParent()).getScrollX(), -((View) p.getParent()).getScrollY());
        }
        return new Rect(Math.round(r.left), Math.round(r.top), Math.round(r.right), Math.round(r.bottom));
    }

    private static boolean blank(View v) {
        if (v.getBackground() != null) return false;
        if (v instanceof ImageView) return ((ImageView) v).getDrawable() == null;
        if (v instanceof TextView) return ((TextView) v).getText().length() == 0;
        return !(v instanceof ViewGroup) || ((ViewGroup) v).getChildCount() == 0;
    }

    private static String name(View v) {
        if (v == null) return "nothing";
        String id = v.getClass().getSimpleName();
        try {
            id = v.getResources().getResourceEntryName(v.getId());
        } catch (android.content.res.Resources.NotFoundException noName) {
            // a view without an id, or with an id made in code
        }
        return v instanceof TextView ? id + " \"" + ((TextView) v).getText() + "\"" : id;
    }
}
