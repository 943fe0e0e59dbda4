/*
 * Exercises the library's and the app's custom views inside a Robolectric activity. Counters and
 * progress run by idling the main looper. Colour animations are sampled at their first and last
 * frame to check the tint they leave. Buttons and badges get touch events. Two views are drawn
 * with native graphics into bitmaps so single pixels can be checked for colour and transparency.
 * The draw helper measures and lays out a root view before drawing the view under test.
 */
package pch.apps.libraries.ui.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import pch.apps.libraries.ui.R;
import pch.apps.libraries.ui.common.UserBadgeData;
import pch.apps.libraries.ui.widgets.animations.AnimatedButton;
import pch.apps.libraries.ui.widgets.animations.FlashToColorAnimation;
import pch.apps.libraries.ui.widgets.entries.HaloView;
import pch.apps.libraries.ui.widgets.entries.SweepsGrantedView;
import pch.apps.libraries.ui.widgets.entries.SweepsProcessingView;
import pch.apps.pchsweeps.EndlessAnimators;
import pch.apps.pchsweeps.PCHApp;
import pch.apps.pchsweeps.ui.common.ticket.CounterView;
import pch.apps.pchsweeps.ui.animations.widgets.dailyprize.Header;
import pch.apps.pchsweeps.ui.common.ticket.TicketView;
import pch.apps.pchsweeps.ui.toolbar.ToolbarStatusBadge;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own fully set-up activity as
     * the themed context for its views.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void sweepsProcessingCountsUpToTheTarget() {
        SweepsProcessingView view = new SweepsProcessingView(activity, Robolectric.buildAttributeSet().build());
        view.setProgress(10);
        view.setMultiplier("3X");
        // Idling the main looper for one second lets the progress animation run out, so the label
        // must read the target 60 as a percentage.
        view.animateProgress(500, 60);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("60%", ((TextView) view.findViewById(R.id.tvProgress)).getText().toString());
        // Hiding uses INVISIBLE rather than GONE, so the label keeps its place in the layout.
        view.setProgressVisible(false);
        assertEquals(View.INVISIBLE, view.findViewById(R.id.tvProgress).getVisibility());
    }

    @Test
    public void haloTintsItsBackgroundAndText() {
        HaloView view = new HaloView(activity);
        view.setMultiplier("2X");
        view.setColor(Color.RED);
        TextView text = view.findViewById(R.id.tvMultiplier);
        assertEquals("2X", text.getText().toString());
        assertEquals(Color.RED, text.getCurrentTextColor());
        // Only the presence of a colour filter on the background is checked, not its colour.
        assertNotNull(((ImageView) view.findViewById(R.id.ivBackground)).getColorFilter());
    }

    @Test
    public void flashToColorEndsOnTheTargetColour() {
        ImageView image = new ImageView(activity);
        FlashToColorAnimation flash = new FlashToColorAnimation(image, Color.BLACK, Color.WHITE);
        // An Animation must be initialised before getTransformation is called. Samples at 0 and
        // 100 ms hit the start and the end of the 100 ms duration, and the end sample must leave a
        // white SRC_ATOP filter on the image.
        flash.initialize(1, 1, 1, 1);
        flash.setDuration(100);
        flash.getTransformation(0, new Transformation());
        flash.getTransformation(100, new Transformation());
        assertEquals(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP), image.getColorFilter());
    }

    @Test
    public void balloonLoaderUsesItsStyleColours() {
        BalloonLoaderLayout loader = new BalloonLoaderLayout(activity);
        // The view is built with only a context, yet the loading text must take the library's
        // orange colour resource.
        assertEquals(activity.getColor(R.color.splash_orange_fill_up),
                ((TextView) loader.findViewById(R.id.tvLoading)).getCurrentTextColor());
    }

    @Test
    public void counterCountsUpAndAbbreviatesLargeValues() {
        CounterView counter = new CounterView(activity);
        // Counts from 0 to 1500 over 300 ms; one idle second ends the animator, so both the stored
        // value and the grouped text must show 1500.
        counter.createCountAnimator(300, 0, 1500).start();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1500, counter.getValue());
        assertEquals("1,500", ((TextView) counter.findViewById(pch.apps.pchsweeps.R.id.counter_view_view_binding_065c)).getText().toString());
        // With abbreviation on, 123456 becomes "123K" while 5000 stays "5,000", so shortening
        // applies only above some point between the two; with it off, every digit is kept and
        // grouped.
        assertEquals("123K", counter.formatValue(123456, true));
        assertEquals("5,000", counter.formatValue(5000, true));
        assertEquals("123,456", counter.formatValue(123456, false));
    }

    @Test
    public void grantedViewSwapsTheMultiplierAndTheCheck() {
        SweepsGrantedView view = new SweepsGrantedView(activity);
        // Showing the multiplier appends "X" to the number and hides the check. Showing the check
        // reverses both, using INVISIBLE for whichever is hidden.
        view.showMultiplier(3);
        assertEquals("3X", ((TextView) view.findViewById(R.id.tvMultiplier)).getText().toString());
        assertEquals(View.INVISIBLE, view.findViewById(R.id.ivCheck).getVisibility());
        view.showCheckmark();
        assertEquals(View.VISIBLE, view.findViewById(R.id.ivCheck).getVisibility());
        assertEquals(View.INVISIBLE, view.findViewById(R.id.tvMultiplier).getVisibility());
    }

    @Test
    public void animatedButtonPlaysPressAndReleaseOnlyWhileEnabled() {
        AnimatedButton button = new AnimatedButton(activity, Robolectric.buildAttributeSet().build());
        // The button is expected to start at a scale of 0.8 before any touch.
        assertEquals(0.8f, button.getScaleX(), 0f);
        // A down event must start a press animation, and the following up event must replace it
        // with a different animation object.
        button.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        android.view.animation.Animation press = button.getAnimation();
        assertNotNull(press);
        button.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 0, 0, 0));
        assertNotSame(press, button.getAnimation());

        // Clearing first means a null animation afterwards can only come from the disabled button
        // ignoring the down event.
        button.clearAnimation();
        button.setEnabled(false);
        button.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertNull(button.getAnimation());
    }

    @Test
    public void ticketShowsItsNumberInItsColourAndGreysOutAtItsLimit() {
        // The attribute set supplies the number and text colour as strings, as an inflated layout
        // would; the number must show with digit grouping and in red.
        TicketView ticket = new TicketView(activity, Robolectric.buildAttributeSet().addAttribute(R.attr.number, "1234")
                .addAttribute(R.attr.numberTextColor, "#FFFF0000").build());
        TextView value = ticket.findViewById(R.id.counter_view_view_binding_065c);
        assertEquals("1,234", value.getText().toString());
        assertEquals(Color.RED, value.getCurrentTextColor());
        ticket.setEntries(5000);
        assertEquals("5,000", value.getText().toString());
        // At its limit, the ticket tints its centre background with the light grey colour resource
        // in SRC_ATOP mode; mCentreBg is read directly as a field.
        ticket.setMaxReached(true);
        assertEquals(new PorterDuffColorFilter(activity.getColor(R.color.ticket_color_light_grey), PorterDuff.Mode.SRC_ATOP),
                ticket.mCentreBg.getColorFilter());
    }

    /** The toolbar's status badge, set up as NavBar sets a member's: it shows the initials, and a tap's release flashes from light back to the level colour. */
    @Test
    public void theStatusBadgesReleaseFlashFadesBackToItsLevelColour() {
        ToolbarStatusBadge badge = new ToolbarStatusBadge(activity);
        badge.setUpBadge(new UserBadgeData(pch.apps.pchsweeps.R.drawable.badge_circle, "AL", Color.RED, "AVERAGE"));
        assertEquals("AL", ((TextView) badge.findViewById(R.id.tvUserInitials)).getText().toString());
        // The down and up events start the release animation, which is then initialised and
        // sampled by hand. The first frame must be (255, 153, 153), with full red and equal
        // lighter green and blue; the frame at 100 ms must be plain red.
        badge.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        badge.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 0, 0, 0));
        Animation release = badge.getAnimation();
        release.initialize(1, 1, 1, 1);
        release.getTransformation(0, new Transformation());
        assertEquals(new PorterDuffColorFilter(Color.rgb(255, 153, 153), PorterDuff.Mode.SRC_ATOP), badge.getBadge().getColorFilter());
        release.getTransformation(100, new Transformation());
        assertEquals(new PorterDuffColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP), badge.getBadge().getColorFilter());
    }

    /** The daily prize's header (a RoundedFrameLayout in its default mode) clips what it holds to rounded bottom corners; its top corners stay square. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(application = PCHApp.class, shadows = EndlessAnimators.class) // the start's sandbox, as SplashTest's: one native sandbox
    public void thePrizeHeaderRoundsOnlyItsBottomCorners() {
        Header header = new Header(activity);
        View fill = new View(activity);
        fill.setBackgroundColor(Color.BLUE);
        header.addView(fill, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // Drawn at 100x60, the top corners (0,0) and (99,0) and the bottom middle (50,59) must
        // stay blue. The bottom corners (0,59) and (99,59) must be fully transparent, which shows
        // the clip.
        Bitmap drawn = draw(header, header, 100, 60);
        assertEquals(Color.BLUE, drawn.getPixel(0, 0));
        assertEquals(Color.BLUE, drawn.getPixel(99, 0));
        assertEquals(Color.BLUE, drawn.getPixel(50, 59));
        assertEquals(0, Color.alpha(drawn.getPixel(0, 59)));
        assertEquals(0, Color.alpha(drawn.getPixel(99, 59)));
    }

    /** The VIP doors' overlay (CircleOverlayView, as view_vip_animation lays it out) dims all but a clear circle in its middle. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(application = PCHApp.class, shadows = EndlessAnimators.class) // the start's sandbox, as SplashTest's: one native sandbox
    public void theVipOverlayDimsAllButACircleInItsMiddle() {
        FrameLayout screen = new FrameLayout(activity);
        // Inflating into a FrameLayout gives the layout real parent parameters; only the overlay,
        // found by id, is then drawn at 400x400.
        LayoutInflater.from(activity).inflate(pch.apps.pchsweeps.R.layout.view_vip_animation, screen, true);
        Bitmap drawn = draw(screen, screen.findViewById(pch.apps.pchsweeps.R.id.circle_overlay), 400, 400);
        // A corner pixel must be black at alpha 0x80. The centre (200,200) and the point 110 px
        // below it must both be clear, so the clear circle reaches at least that far down.
        assertEquals(0x80000000, drawn.getPixel(5, 5));
        assertEquals(0, Color.alpha(drawn.getPixel(200, 200)));
        assertEquals(0, Color.alpha(drawn.getPixel(200, 200 + 110)));
    }

    /** Lays [root] out at the given size and draws [view] into a bitmap of that size. */
    private static Bitmap draw(View root, View view, int width, int height) {
        // EXACTLY specs force the given size whatever the views ask for, and layout must follow
        // measure before drawing or the views keep a zero size.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        // ARGB_8888 keeps an alpha channel, which the transparency checks read.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
