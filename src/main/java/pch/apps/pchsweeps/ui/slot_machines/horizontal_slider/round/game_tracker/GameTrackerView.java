/*
 * A frame layout that shows a row of round icons in a RecyclerView, plus an entry overlay placed
 * just above the tiles. The constructor inflates the layout and binds the header, container and
 * tracker views. The first layout pass that sees a non-zero width, a measured header and at least
 * one icon builds the adapter, and later layouts move and resize the overlay whenever the tracker
 * or container width changes. Callers feed in icons, the first uncompleted round and the entry
 * state, which flow on to the adapter and the overlay.
 */
package pch.apps.pchsweeps.ui.slot_machines.horizontal_slider.round.game_tracker;

import android.content.Context;
import androidx.core.content.res.ResourcesCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.mvp.view.SlotMachinesView;
import pch.apps.pchsweeps.ui.animations.widgets.common.Animation;

public class GameTrackerView extends FrameLayout {

    public ImageView mLeftHeader;
    public View mTrackerContainer;
    public RecyclerView mTracker;

    /**
     * The view's own list; setupTracker hands this same object to the adapter, so setIcons refills
     * it in place rather than replacing it.
     */
    public List<String> icons = new ArrayList<>();
    /**
     * Holds the caller's round index plus one; one is subtracted again before every hand-off to
     * the adapter.
     */
    public int firstUncompletedRound = 0;

    public SweepEntryOverlay sweepEntryOverlay;
    /**
     * Set once by onLayout; until then setIcons only stores the list and no adapter exists.
     */
    public boolean initialized;
    public IconRVAdapter iconAdapter;
    /**
     * Widths seen at the last overlay placement, starting at 0, so the overlay is moved and
     * resized only when either width changes.
     */
    public int lastTrackerWidth;
    public int lastContainerWidth;

    public GameTrackerView(Context context) {
        this(context, null);
    }

    public GameTrackerView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public GameTrackerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.fragment_game_tracker, this);
        // Must follow inflate, because the views it binds come from the inflated layout.
        bindWithSafeDk(this, this);
        // The overlay is created here but is added as a child only in onLayout, on the first pass
        // that sees a width change.
        sweepEntryOverlay = new SweepEntryOverlay(getContext());
        setClipChildren(false);
    }

    public void setSweepEntryState(SlotMachinesView.SweepEntryState sweepEntryState) {
        sweepEntryOverlay.setSweepEntryState(sweepEntryState);
        sweepEntryOverlay.updateVisibility();
    }

    public void startEntryAnimation() {
        sweepEntryOverlay.startEntryAnimation();
    }

    /**
     * Ends the overlay's idle loop (its flag), which startEntryAnimation starts again. onStop
     * would release the overlay, and its release drops every pending post of the machine's
     * window, a spin's reel stop among them.
     */
    public void stopEntryAnimation() {
        sweepEntryOverlay.stopped = true;
    }

    public void refreshIcons() {
        if (iconAdapter != null) {
            iconAdapter.notifyDataSetChanged();
        }
        sweepEntryOverlay.updateVisibility();
    }

    public void updateOverlay() {
        sweepEntryOverlay.updateVisibility();
    }

    public List<Animation> getAnimationViews() {
        List<Animation> animationViews = new ArrayList<>();
        animationViews.add(sweepEntryOverlay);
        return animationViews;
    }

    public long getSweepsEntryAnimationDuration() {
        return sweepEntryOverlay.getRoundEndAnimationDuration();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Setup waits until the view and its header both have a width and there is at least one
        // icon, because setupTracker divides the width left after the header among the icons.
        if(!initialized && icons.size() > 0) {
            int layoutWidth = getWidth();
            int leftHeaderWidth = mLeftHeader.getWidth();

            if(layoutWidth > 0 && leftHeaderWidth > 0) {
                initialized = true;
                setupTracker();
            }
        }

        int trackerWidth = mTracker.getWidth();
        int containerWidth = mTrackerContainer.getWidth();
        if (trackerWidth != lastTrackerWidth || containerWidth != lastContainerWidth) {
            lastTrackerWidth = trackerWidth;
            lastContainerWidth = containerWidth;
            // The overlay goes at the tracker's x plus the container's x, and one tracker height
            // above the tracker's top.
            float newOverlayX = mTracker.getX() + mTrackerContainer.getX();
            float newOverlayY = mTracker.getY() - mTracker.getHeight();

            // One tile's width is the container width split evenly over the items, e.g. 600 px
            // over 6 icons gives 100; it is 0 before the adapter exists or while it is empty.
            int tileWidth = iconAdapter != null && iconAdapter.getItemCount() != 0 ? mTrackerContainer.getWidth() / iconAdapter.getItemCount() : 0;
            int tileHeight = mTracker.getHeight();
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(tileWidth, tileHeight);

            sweepEntryOverlay.setX(newOverlayX);
            sweepEntryOverlay.setY(newOverlayY);
            sweepEntryOverlay.setLayoutParams(layoutParams);
            sweepEntryOverlay.setClipChildren(false);
            sweepEntryOverlay.updateVisibility();

            // The overlay is added once; later width changes only move and resize it.
            if(sweepEntryOverlay.getParent() == null && sweepEntryOverlay != null) {
                    addView(sweepEntryOverlay);
            }
        }
    }

    public void setFirstUncompletedRound(int firstUncompletedRound) {
        // E.g. a call with 2 stores 3 and passes 2 to the adapter, which then marks positions 0
        // and 1 as completed.
        this.firstUncompletedRound = firstUncompletedRound + 1;
        if(iconAdapter != null) {
            iconAdapter.updateFirstUncompletedRound(this.firstUncompletedRound - 1);
        }
    }

    public void setIcons(List<String> icons) {
        this.icons.clear();
        if(icons != null && !icons.isEmpty()) {
            this.icons.addAll(icons);
        }

        if(initialized) {
            setupTracker();
        }
    }

    public final void setupTracker() {
        // Despite its name this is the width left after the header, e.g. 720 - 120 = 600 px, which
        // the adapter divides by the icon count to size each tile.
        int leftHeaderWidth = getWidth() - mLeftHeader.getWidth();

        int tileColor = ResourcesCompat.getColor(getResources(), R.color.elementLightBlue, getContext().getTheme());
        int cornerRadius = getResources().getDimensionPixelSize(R.dimen.gameTrackerIconCornerRadius);

        // A fresh adapter is built on every call, starting from round 0 and then moved to the
        // stored round before it is attached.
        iconAdapter = new IconRVAdapter(icons, 0, tileColor, cornerRadius, leftHeaderWidth);
        iconAdapter.updateFirstUncompletedRound(firstUncompletedRound - 1);
        mTracker.setAdapter(iconAdapter);
        // The span count equals the icon count, so all icons share a single row.
        mTracker.setLayoutManager(new GridLayoutManager(getContext(), icons.size(), GridLayoutManager.VERTICAL, false));

        IconsRVItemAnimator animator = new IconsRVItemAnimator(630, 0, tileColor);
        mTracker.setItemAnimator(animator);
    }

    public void setAnimationListener(Animation.AnimationListener listener) {
        // Despite the method name, this starts the overlay's round-end animation and passes the
        // listener to it.
        sweepEntryOverlay.startRoundEndAnimation(listener);
    }

    // Binds the views through SafeDK; skipped when the SDK is disabled
    public static Unbinder bindWithSafeDk(Object target, View source) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        // When ButterKnife is disabled nothing is bound and null is returned, leaving the three
        // view fields unset.
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return null;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("butterknife",
                "Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        // ButterKnife.bind finds the generated GameTrackerView_ViewBinding, whose constructor
        // assigns the view fields; the call is timed between startMeasure and stopMeasure.
        Unbinder unbinder = ButterKnife.bind(target, source);
        stats.stopMeasure("Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        return unbinder;
    }
}
