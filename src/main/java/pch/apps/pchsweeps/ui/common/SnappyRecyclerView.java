/*
 * A horizontal RecyclerView that settles on a centred item and wraps around at the ends. fling
 * replaces the default fling with one smooth scroll that centres the first or last visible item,
 * and onScrollStateChanged repeats that snap when scrolling stops. onScrollStateChanged and
 * onScrolled both jump to the second item or the second-to-last one when the first or last item
 * becomes fully visible. All three methods cast the layout manager to LinearLayoutManager.
 */
package pch.apps.pchsweeps.ui.common;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.R;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import timber.log.Timber;

public class SnappyRecyclerView extends RecyclerView {

    public SnappyRecyclerView(Context context) {
        super(context);
    }

    public SnappyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.recyclerViewStyle);
    }

    public SnappyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) getLayoutManager();
        // Uses the device screen width, not this view's width, so the centring math assumes the
        // list spans the full screen.
        int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;

        // The layout manager must be a LinearLayoutManager. Without visible items the default
        // fling is used.
        View startView = linearLayoutManager.findViewByPosition(linearLayoutManager.findFirstVisibleItemPosition());
        View endView = linearLayoutManager.findViewByPosition(linearLayoutManager.findLastVisibleItemPosition());
        if (startView == null || endView == null) {
            return super.fling(velocityX, velocityY);
        }

        // startViewCenter is the left edge a centred start view would have: a 1080 screen and an
        // 800-wide view give 140. startDiff = left - 140, so scrolling by it moves that view's
        // left edge to 140.
        int startViewCenter = (screenWidth - startView.getWidth()) / 2;
        int endViewCenter = (screenWidth - endView.getWidth()) / 2;
        // startEndView is the right edge a centred end view would have: 140 + 800 = 940. With its
        // right edge at 1500, endDiff = -560, and smoothScrollBy(560) pulls the view left until it
        // ends at 940.
        int startEndView = endViewCenter + endView.getWidth();
        int startScreen = startView.getLeft();
        int endScreen = endView.getRight();
        int startDiff = startScreen - startViewCenter;
        int endDiff = startEndView - endScreen;

        // Below 1000 the target is picked by position, then by direction. Faster flings pick by
        // velocity sign alone, in the same direction as the slow case.
        if (Math.abs(velocityX) < 1000) {
            // A first visible view that starts past mid-screen centres the end view; a last
            // visible view that ends before mid-screen centres the start view.
            if (startScreen > screenWidth / 2) {
                smoothScrollBy(-endDiff, 0);
            } else if (endScreen < screenWidth / 2) {
                smoothScrollBy(startDiff, 0);
            } else {
                // Slow fling: snap according to the fling direction
                if (velocityX > 0) {
                    smoothScrollBy(-endDiff, 0);
                } else {
                    smoothScrollBy(startDiff, 0);
                }
            }
        } else {
            if (velocityX > 0) {
                smoothScrollBy(-endDiff, 0);
            } else {
                smoothScrollBy(startDiff, 0);
            }
        }
        // Every snap path returns true, so the default fling runs only when an edge view is
        // missing.
        return true;
    }

    @Override
    public void onScrollStateChanged(int state) {

        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) getLayoutManager();
        int totalItemCount = linearLayoutManager.getItemCount();
        // Read before any snap, so the wrap check below uses the position at the moment scrolling
        // stopped. NO_POSITION (-1) matches neither wrap case.
        int firstVisibleItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
        linearLayoutManager.findLastCompletelyVisibleItemPosition();

        if (state == SCROLL_STATE_IDLE) {
            int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;

            View startView = linearLayoutManager.findViewByPosition(linearLayoutManager.findFirstVisibleItemPosition());
            View endView = linearLayoutManager.findViewByPosition(linearLayoutManager.findLastVisibleItemPosition());
            if (startView == null || endView == null) {
                return;
            }

            int startViewCenter = (screenWidth - startView.getWidth()) / 2;
            int endViewCenter = (screenWidth - endView.getWidth()) / 2;
            int startEndView = endViewCenter + endView.getWidth();
            int startScreen = startView.getLeft();
            int endScreen = endView.getRight();
            int startDiff = startScreen - startViewCenter;
            int endDiff = startEndView - endScreen;

            // Unlike fling there is no direction fallback: when neither edge condition holds, the
            // list stays where it stopped.
            if (startScreen > screenWidth / 2) {
                smoothScrollBy(-endDiff, 0);
            } else if (endScreen < screenWidth / 2) {
                smoothScrollBy(startDiff, 0);
            }

            // With 5 items, a fully visible item 0 jumps to position 3 and a fully visible item 4
            // jumps to position 1. A list with fewer than 2 items never jumps.
            if (totalItemCount >= 2) {
                if (firstVisibleItemPosition == 0) {
                    scrollToPosition(totalItemCount - 2);
                } else if (firstVisibleItemPosition == totalItemCount - 1) {
                    scrollToPosition(1);
                }
            }
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {

        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) getLayoutManager();
        int centerItemPos = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
        int totalItemCount = linearLayoutManager.getItemCount();

        if (totalItemCount >= 2) {
            // Only the edge in the scroll direction wraps: moving back (dx < 0) checks item 0, and
            // moving forward checks the last item.
            if (dx < 0) {
                if (centerItemPos == 0) {
                    scrollToPosition(totalItemCount - 2);
                }
            } else if (dx > 0) {
                if (centerItemPos == totalItemCount - 1) {
                    scrollToPosition(1);
                }
            } else {
                // A dx of 0, as when onScrolled is called after a layout pass, only logs a debug
                // message.
                logWithTree(getTimberTree(), "Unknown direction", new Object[0]);
            }
        }
    }

    // SafeDK wrapper around the Timber tree call; does nothing when the SDK is disabled
    public static void logWithTree(Timber.Tree tree, String message, Object[] args) {
        Logger.d("Timber|SafeDK: Call> Ltimber/log/Timber$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V");
        // getTimberTree returns null under the same flag, and this check returns first, so a null
        // tree is never used here.
        if (!DexBridge.isSDKEnabled("timber.log")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("timber.log", "Ltimber/log/Timber$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V");
        tree.d(message, args);
        instance.stopMeasure("Ltimber/log/Timber$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V");
    }

    // SafeDK wrapper around the static Timber tree field; returns null when the SDK is disabled
    public static Timber.Tree getTimberTree() {
        Logger.d("Timber|SafeDK: SField> Ltimber/log/Timber;->d:Ltimber/log/Timber$Tree;");
        if (!DexBridge.isSDKEnabled("timber.log")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("timber.log", "Ltimber/log/Timber;->d:Ltimber/log/Timber$Tree;");
        Timber.Tree tree = Timber.asTree();
        instance.stopMeasure("Ltimber/log/Timber;->d:Ltimber/log/Timber$Tree;");
        return tree;
    }
}
