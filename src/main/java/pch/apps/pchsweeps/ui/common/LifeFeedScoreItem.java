/*
 * Shows a two-slot ticker of feed entries from a LifeFeedManager, each slot holding an event
 * title, a shortened user name, a formatted amount and an icon loaded with Picasso. startFeed
 * fills slot 1, loads three animator sets and schedules a Timer whose task posts onto a Handler of
 * the calling thread. Each tick writes the next entry into the slot not chosen last and calls
 * advanceFeed, which runs animateSwap on that slot. The secondItemActive flag links these steps:
 * updateItem reads it to pick the slot to fill and animateSwap sets it, so the slots alternate 1,
 * 2, 1, 2. The view fields are assigned by the ButterKnife binding in initView and must be bound
 * before startFeed or updateItem use them; stopFeed cancels the timer.
 */
package pch.apps.pchsweeps.ui.common;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import pch.apps.libraries.ui.utils.StringUtils;
import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.mvp.model.slot_machines.life_feed.LifeFeedItem;
import pch.apps.pchsweeps.mvp.model.slot_machines.life_feed.LifeFeedManager;

public class LifeFeedScoreItem extends RelativeLayout {

    /**
     * The twelve public view fields are assigned by LifeFeedScoreItem_ViewBinding; names ending in
     * 1 belong to slot one and names ending in 2 to slot two.
     */
    public ImageView ivLifeFeedItemIcon1;
    public LinearLayout llLifeFeedItem1;
    public TextView tvLifeFeedItemTitle1;
    public TextView tvLifeFeedItemName1;
    public TextView tvLifeFeedItemScore1;
    public ImageView ivLifeFeedItemIcon1_mask;
    public ImageView ivLifeFeedItemIcon2;
    public LinearLayout llLifeFeedItem2;
    public TextView tvLifeFeedItemTitle2;
    public TextView tvLifeFeedItemName2;
    public TextView tvLifeFeedItemScore2;
    public ImageView ivLifeFeedItemIcon2_mask;

    /**
     * Non-null from startFeed until stopFeed; its thread only posts to the handler, and all view
     * work runs on the handler's thread.
     */
    public Timer feedTimer;

    /**
     * Created in startFeed and dereferenced by animateSwap, so animateSwap must not run before
     * startFeed; the same three sets are retargeted on every swap.
     */
    public AnimatorSet item1Animator;
    public AnimatorSet item2Animator;
    public AnimatorSet iconMaskAnimator;

    /**
     * False when slot 1 was chosen by the last animateSwap and true when slot 2 was; only
     * animateSwap writes it, while updateItem and advanceFeed read it.
     */
    public boolean secondItemActive = false;

    /**
     * Every constructor ends in initView, so inflation, binding and typeface setup happen at
     * construction time.
     */
    public LifeFeedScoreItem(Context context) {
        super(context);
        initView(context);
    }

    public LifeFeedScoreItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LifeFeedScoreItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as root attaches the layout as children of this view, and
        // measuredBind then assigns the view fields from that tree; the typeface calls below
        // depend on those fields.
        measuredBind(this, inflater.inflate(R.layout.life_feed_score_item_00a4, this));

        // The three typefaces are built from asset paths held in string resources and shared by
        // both slots, so title, name and score use the same face in either slot.
        Typeface scoreTypeface = Typeface.createFromAsset(getContext().getAssets(), getContext().getString(R.string.life_feed_score_item_0192));
        Typeface titleTypeface = Typeface.createFromAsset(getContext().getAssets(), getContext().getString(R.string.life_feed_score_item_0190));
        Typeface nameTypeface = Typeface.createFromAsset(getContext().getAssets(), getContext().getString(R.string.life_feed_score_item_0191));
        tvLifeFeedItemTitle1.setTypeface(titleTypeface);
        tvLifeFeedItemName1.setTypeface(nameTypeface);
        tvLifeFeedItemScore1.setTypeface(scoreTypeface);
        tvLifeFeedItemTitle2.setTypeface(titleTypeface);
        tvLifeFeedItemName2.setTypeface(nameTypeface);
        tvLifeFeedItemScore2.setTypeface(scoreTypeface);
    }

    /**
     * Returns without starting a timer when the manager is null, its feed is null or the feed is
     * empty. startDate is the first run and period the milliseconds between runs, as
     * java.util.Timer defines them; a startDate already past runs the first tick at once. Must be
     * called on a thread with a Looper, because new Handler() binds to the calling thread's Looper
     * and every tick runs there.
     */
    public void startFeed(final LifeFeedManager manager, Date startDate, long period) {

        if (manager == null) {
            return;
        }

        if (manager.getLifeFeed() == null) {
            return;
        }

        if (manager.getLifeFeed().size() <= 0) {
            return;
        }

        // The first entry goes into slot 1 directly rather than through updateItem, because the
        // swap below selects slot 1; a null entry leaves slot 1 with its previous contents.
        LifeFeedItem initialItem = manager.getNextItem();

        if (initialItem != null) {
            tvLifeFeedItemTitle1.setText(initialItem.getEventName());
            // User names pass through StringUtils.ellipsize with a limit of 10, the same call
            // updateItem uses.
            tvLifeFeedItemName1.setText(StringUtils.ellipsize(initialItem.getUserName(), 10, false));
            tvLifeFeedItemScore1.setText(manager.getFormattedAmount(initialItem));
            String url = manager.getIconUrl(initialItem.getEventName());
            // The chain is with, load, placeholder, into; when Picasso is switched off each
            // wrapper returns null or returns before using its argument, so the whole chain does
            // nothing and the icon keeps its drawable.
            measuredInto(measuredPlaceholder(measuredLoad(measuredWith(getContext()), url), R.drawable.life_feed_score_item_0365), ivLifeFeedItemIcon1);
        }

        item2Animator = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.life_feed_score_item_0017);
        item1Animator = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.life_feed_score_item_0015);
        iconMaskAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.animator.life_feed_score_item_0016);

        // animateSwap(true) selects slot 1 and sets secondItemActive to false, so the first tick
        // fills slot 2.
        animateSwap(true);

        // Timer tasks run on the Timer's background thread; posting through this handler moves the
        // view updates to the thread that called startFeed.
        final Handler handler = new Handler();
        feedTimer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {

                handler.post(new Runnable() {
                    public void run() {
                        // An exception from the manager or the views is logged here, and the
                        // timer keeps firing.
                        try {
                            LifeFeedItem newItem = manager.getNextItem();
                            updateItem(newItem, manager);
                            advanceFeed(LifeFeedScoreItem.this);
                        } catch (Exception e) {
                            Log.e("LifeFeedScoreItem", "Failed to advance life feed", e);
                        }
                    }
                });
            }
        };
        // With a period of 5000 the feed fills slot 2 and swaps to it, then 5 seconds later fills
        // slot 1 and swaps back, and so on.
        feedTimer.schedule(task, startDate, period);
    }

    /**
     * Writes the entry into the slot not chosen by the last swap: slot 2 when secondItemActive is
     * false, slot 1 when it is true, without changing the flag. With a null entry or manager
     * nothing is written, but the timer runnable still calls advanceFeed, so the swap shows that
     * slot with its previous contents.
     */
    public final void updateItem(LifeFeedItem updatedItem, LifeFeedManager manager) {
        if (updatedItem == null || manager == null) {
            return;
        }

        // The icon URL is looked up by the entry's event name, not by the user.
        String url = manager.getIconUrl(updatedItem.getEventName());

        if (!secondItemActive) {
            tvLifeFeedItemTitle2.setText(updatedItem.getEventName());
            tvLifeFeedItemName2.setText(StringUtils.ellipsize(updatedItem.getUserName(), 10, false));
            tvLifeFeedItemScore2.setText(manager.getFormattedAmount(updatedItem));
            measuredInto(measuredPlaceholder(measuredLoad(measuredWith(getContext()), url), R.drawable.life_feed_score_item_0365), ivLifeFeedItemIcon2);
        } else {
            tvLifeFeedItemTitle1.setText(updatedItem.getEventName());
            tvLifeFeedItemName1.setText(StringUtils.ellipsize(updatedItem.getUserName(), 10, false));
            tvLifeFeedItemScore1.setText(manager.getFormattedAmount(updatedItem));
            measuredInto(measuredPlaceholder(measuredLoad(measuredWith(getContext()), url), R.drawable.life_feed_score_item_0365), ivLifeFeedItemIcon1);
        }
    }

    /**
     * Passes the current flag straight to animateSwap: false (slot 1 chosen) gives
     * animateSwap(false), which selects slot 2 and sets the flag true; true gives
     * animateSwap(true), back to slot 1.
     */
    public static void advanceFeed(LifeFeedScoreItem item) {
        boolean secondItemActive = item.secondItemActive;
        if (!secondItemActive) {
            item.animateSwap(secondItemActive);
        } else {
            item.animateSwap(secondItemActive);
        }
    }

    /**
     * animateFirst picks the slot: true takes slot 1's texts and icon mask, false takes slot 2's,
     * and the flag is set to match. The chosen slot's three texts animate between two colors, its
     * mask runs iconMaskAnimator, item1Animator runs on the chosen slot's layout and item2Animator
     * on the other slot's layout.
     */
    public final void animateSwap(boolean animateFirst) {

        TextView activeItemTitle, activeItemName, activeItemScore;
        ImageView activeIconMask;
        LinearLayout activeLinearLayout, inactiveLinearLayout;

        if (animateFirst) {
            activeItemTitle = tvLifeFeedItemTitle1;
            activeItemName = tvLifeFeedItemName1;
            activeItemScore = tvLifeFeedItemScore1;
            activeIconMask = ivLifeFeedItemIcon1_mask;
            // The layout names are crossed: activeLinearLayout holds the other slot's layout and
            // inactiveLinearLayout the chosen slot's, which pairs item2Animator with the other
            // slot and item1Animator with the chosen one.
            activeLinearLayout = llLifeFeedItem2;
            inactiveLinearLayout = llLifeFeedItem1;
            secondItemActive = false;
        } else {
            activeItemTitle = tvLifeFeedItemTitle2;
            activeItemName = tvLifeFeedItemName2;
            activeItemScore = tvLifeFeedItemScore2;
            activeIconMask = ivLifeFeedItemIcon2_mask;
            activeLinearLayout = llLifeFeedItem1;
            inactiveLinearLayout = llLifeFeedItem2;
            secondItemActive = true;
        }

        // No delay and a duration from an integer resource; the three animators start together, so
        // title, name and score change color in step.
        ValueAnimator titleColor = createColorAnimator(0, getResources().getInteger(R.integer.life_feed_score_item_001d), activeItemTitle);
        ValueAnimator nameColor = createColorAnimator(0, getResources().getInteger(R.integer.life_feed_score_item_001d), activeItemName);
        ValueAnimator scoreColor = createColorAnimator(0, getResources().getInteger(R.integer.life_feed_score_item_001d), activeItemScore);

        titleColor.start();
        nameColor.start();
        scoreColor.start();

        // One mask animator set serves both slots, so it is retargeted to the chosen slot's mask
        // before each start.
        iconMaskAnimator.setTarget(activeIconMask);
        iconMaskAnimator.start();

        item2Animator.setTarget(activeLinearLayout);
        item1Animator.setTarget(inactiveLinearLayout);

        item2Animator.start();
        item1Animator.start();
    }

    /**
     * Builds but does not start an animator that interpolates ARGB from one resource color to
     * another; each frame sets the interpolated int as textView's color. delay and duration are in
     * milliseconds.
     */
    public final ValueAnimator createColorAnimator (long delay, long duration, final TextView textView) {
        int colorFrom = ContextCompat.getColor(getContext(), R.color.daily_prize_bar_wrapper_view_004b);
        int colorTo = ContextCompat.getColor(getContext(), R.color.life_feed_score_item_0148);
        final ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);

        colorAnimation.setDuration(duration);
        colorAnimation.setStartDelay(delay);

        colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                textView.setTextColor((int) animator.getAnimatedValue());
            }
        });
        return colorAnimation;
    }

    /**
     * Cancels and drops the timer so a later startFeed creates a new one; with no timer this does
     * nothing. A runnable already posted to the handler is not removed and can still run once.
     */
    public void stopFeed() {
        if (feedTimer != null) {
            feedTimer.cancel();
            feedTimer = null;
        }
    }

    // The following wrappers route library calls through SafeDK's SDK switch and start-time measurement.

    public static Unbinder measuredBind(Object target, View source) {
        // When butterknife is switched off this returns null without binding, leaving the view
        // fields unset; initView does not keep the returned Unbinder.
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return null;
        }
        // startMeasure and stopMeasure bracket only the library call, and the same signature
        // string names the measurement at both ends.
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("butterknife", "Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        Unbinder unbinder = ButterKnife.bind(target, source);
        stats.stopMeasure("Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        return unbinder;
    }

    public static RequestCreator measuredLoad(Picasso picasso, String path) {
        Logger.d("Picasso|SafeDK: Call> Lcom/squareup/picasso/Picasso;->load(Ljava/lang/String;)Lcom/squareup/picasso/RequestCreator;");
        // Returns null before touching picasso, which is itself null when measuredWith hit the
        // same disabled check.
        if (!DexBridge.isSDKEnabled("com.squareup.picasso")) {
            return null;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.squareup.picasso", "Lcom/squareup/picasso/Picasso;->load(Ljava/lang/String;)Lcom/squareup/picasso/RequestCreator;");
        RequestCreator creator = picasso.load(path);
        stats.stopMeasure("Lcom/squareup/picasso/Picasso;->load(Ljava/lang/String;)Lcom/squareup/picasso/RequestCreator;");
        return creator;
    }

    public static Picasso measuredWith(Context context) {
        Logger.d("Picasso|SafeDK: Call> Lcom/squareup/picasso/Picasso;->with(Landroid/content/Context;)Lcom/squareup/picasso/Picasso;");
        if (!DexBridge.isSDKEnabled("com.squareup.picasso")) {
            return null;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.squareup.picasso", "Lcom/squareup/picasso/Picasso;->with(Landroid/content/Context;)Lcom/squareup/picasso/Picasso;");
        // Picasso.with returns the shared Picasso instance for the context.
        Picasso picasso = Picasso.with(context);
        stats.stopMeasure("Lcom/squareup/picasso/Picasso;->with(Landroid/content/Context;)Lcom/squareup/picasso/Picasso;");
        return picasso;
    }

    public static void measuredInto(RequestCreator creator, ImageView target) {
        Logger.d("Picasso|SafeDK: Call> Lcom/squareup/picasso/RequestCreator;->into(Landroid/widget/ImageView;)V");
        // Returns before touching creator, so a null creator passed from the disabled wrappers is
        // never dereferenced.
        if (!DexBridge.isSDKEnabled("com.squareup.picasso")) {
            return;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.squareup.picasso", "Lcom/squareup/picasso/RequestCreator;->into(Landroid/widget/ImageView;)V");
        creator.into(target);
        stats.stopMeasure("Lcom/squareup/picasso/RequestCreator;->into(Landroid/widget/ImageView;)V");
    }

    public static RequestCreator measuredPlaceholder(RequestCreator creator, int placeholderResId) {
        Logger.d("Picasso|SafeDK: Call> Lcom/squareup/picasso/RequestCreator;->placeholder(I)Lcom/squareup/picasso/RequestCreator;");
        if (!DexBridge.isSDKEnabled("com.squareup.picasso")) {
            return null;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("com.squareup.picasso", "Lcom/squareup/picasso/RequestCreator;->placeholder(I)Lcom/squareup/picasso/RequestCreator;");
        // The placeholder drawable stays in the target ImageView until the URL finishes loading.
        RequestCreator result = creator.placeholder(placeholderResId);
        stats.stopMeasure("Lcom/squareup/picasso/RequestCreator;->placeholder(I)Lcom/squareup/picasso/RequestCreator;");
        return result;
    }
}
