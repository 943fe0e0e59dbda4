/*
 * Overlay animation that highlights one winning payline across the reels: a box over the chosen
 * row of each reel and a line joining the box centers. setUp must run first; it reads the reels,
 * places the boxes and builds the PayLines from their centers. When sounds are ready, the boxes
 * start one after another while the line grows. The end of the second box's burst then goes to the
 * cascade manager when this payline is marked last, and otherwise starts the vanish sequence,
 * which fades the boxes and retracts the line before finishAnimation. release removes the added
 * views, releases the boxes, clears queued callbacks and drops references.
 */
package pch.apps.pchsweeps.ui.slot_machines.paylines;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.Point;
import android.widget.RelativeLayout;

import com.robinhood.ticker.TickerUtils;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import pch.apps.libraries.ui.widgets.sound.SoundPlayer;
import pch.apps.libraries.ui.widgets.sound.SoundPoolPlayerImpl;
import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.ui.animations.widgets.common.Animation;
import pch.apps.pchsweeps.ui.animations.widgets.common.SimpleEndAnimatorListener;
import pch.apps.pchsweeps.ui.slot_machines.CascadeAnimatorManager;
import pch.apps.pchsweeps.ui.slot_machines.ReelElementManager;
import pch.apps.pchsweeps.ui.slot_machines.reels.Reel;

import timber.log.Timber;

public class PayLinesAnimation extends Animation {
    /**
     * Indexed by reel position, so at most five reels are supported; each value goes to the
     * matching box through setRightMargin.
     */
    public static final float[] BOX_RIGHT_MARGINS = new float[] { 0.2f, 0.8f, 0.5f, 0.9f, 0.65f };

    public List<WhiteBox> whiteBoxes;
    public List<Reel> reels;
    public List<Point> boxCenters;
    public PayLines payLines;
    public ReelElementManager reelElementManager;
    /**
     * Marks the final payline of a sequence; it decides whether completion goes to the cascade
     * manager and whether sounds are kept.
     */
    public boolean isLast;
    public CascadeAnimatorManager cascadeManager;

    public PayLinesAnimation(Context context, SoundPlayer soundPlayer) {
        super(context, null, 0, null);
        setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        whiteBoxes = new ArrayList<>();
        boxCenters = new ArrayList<>();
        isLast = false;

        attachSoundPlayer(soundPlayer, getSoundResourceIds());
    }

    private void setUpBoxes(List<Integer> mapping) {
        if (mapping == null) {
            return;
        }
        for (int i = 0; i < reels.size(); i++) {
            // mapping needs one entry per reel; each entry is a row index into a reel split into
            // three equal rows.
            int rowIdx = mapping.get(i);
            float boxRightMargin = BOX_RIGHT_MARGINS[i];

            Reel reel = reels.get(i);

            // Worked case: a reel at y=100 that is 300 px high, with row 2, gives a box of height
            // 100 with its top at 300 and a center y of 350.
            final int boxHight = reel.getHeight() / 3;
            int boxTopPos = (int) reel.getY() + rowIdx * boxHight;
            Point leftTop = new Point((int) reel.getX(), boxTopPos);
            Point size = new Point(reel.getWidth(), boxHight);

            WhiteBox whiteBox = new WhiteBox(getContext(), leftTop, size, reelElementManager, i, rowIdx);
            whiteBox.setRightMargin(boxRightMargin);
            addView(whiteBox);
            whiteBox.addBurstToParent();
            whiteBoxes.add(whiteBox);

            // reel.getWidth() / 2 is integer division, done before it is added to the float x.
            int centerX = (int) (reel.getX() + reel.getWidth() / 2);
            int centerY = boxTopPos + boxHight / 2;
            Point leftCenterPoint = new Point(centerX, centerY);
            boxCenters.add(leftCenterPoint);
        }
    }

    private void setUpLines(String color) {
        payLines = new PayLines(boxCenters, this, color);
    }

    public void setUp(ReelElementManager reelElementManager, CascadeAnimatorManager manager, List<Integer> mapping, String color) {
        this.reelElementManager = reelElementManager;
        this.cascadeManager = manager;
        this.reels = reelElementManager.getReels();

        // Boxes must be built before the lines, since the PayLines constructor reads boxCenters.
        setUpBoxes(mapping);

        setUpLines(color);
    }

    @Override
    public void onSoundsReady() {
        // With a null mapping no boxes exist, so nothing is animated here.
        if (whiteBoxes == null || whiteBoxes.isEmpty()) {
            return;
        }

        long accumulatedDelay = 0;
        final int maxIdx = whiteBoxes.size();
        for (int i = 0; i < maxIdx; i++) {
            final WhiteBox box = whiteBoxes.get(i);
            // Only the second box's burst carries the continuation listener, so with a single box
            // no continuation is attached.
            final boolean withListener = (i == 1);
            TickerUtils.postDelayedIfAttached(this, new Runnable() {
                @Override
                public void run() {
                    if (animators != null) {
                        box.setAlpha(1f);

                        SimpleEndAnimatorListener listener = null;
                        if (withListener) {
                            listener = createDelayedListener(0);
                        }

                        Animator bounceOneAnimator = box.createBounceAnimator(0, 350);
                        Animator burstAnimator = box.createBurstAnimator(0, 350, listener);
                        Animator colorAnimator = box.createColorAnimator(455, 350);

                        animators.add(bounceOneAnimator);
                        animators.add(burstAnimator);
                        animators.add(colorAnimator);

                        bounceOneAnimator.start();
                        burstAnimator.start();
                        colorAnimator.start();
                    }
                }
            }, accumulatedDelay);
            // Stagger per box after truncation to long: starts at 0, 122, 244, 366 and 488 ms for
            // five boxes.
            accumulatedDelay = (long)(accumulatedDelay + 122.49999999999999);
        }

        long lineAnimDelay = 0;
        long lineAnimDuration = 682;
        // The line grows over 682 ms from the same moment the first box starts, running alongside
        // the staggered boxes.
        Animator lineAnimator = payLines.createAnimator(lineAnimDelay, lineAnimDuration, false);
        animators.add(lineAnimator);
        lineAnimator.start();

        playSoundImmediately(R.raw.pay_line);
    }

    @Override
    public boolean shouldKeepSounds() {
        // Keeps sounds for every payline except the one marked last.
        return !isLast;
    }

    public void setIsLast(boolean isLast) {
        this.isLast = isLast;
    }

    public boolean isLast() {
        return this.isLast;
    }

    @Override
    public int[] getSoundResourceIds() {
        return new int[] {};
    }

    /**
     * Waits delay ms after the burst ends, then either reports to cascadeManager for the last
     * payline or starts the vanish sequence.
     */
    public final SimpleEndAnimatorListener createDelayedListener(final long delay) {
        SimpleEndAnimatorListener listener = new SimpleEndAnimatorListener() {
            @Override
            public void onAnimationDone(Animator animation) {
                TickerUtils.postDelayedIfAttached(PayLinesAnimation.this, new Runnable() {
                    @Override
                    public void run() {
                        if (isLast()) {
                            cascadeManager.onPayLinesFinished();
                        } else {
                            playVanishAnimation();
                        }
                    }
                }, delay);
            }
        };
        return listener;
    }

    public void playVanishAnimation() {
        // Because the delayed listener sends the last payline to the cascade manager, this sound
        // plays only when the method is called directly on a last payline; soundPlayer must be a
        // SoundPoolPlayerImpl at that point.
        if (isLast) {
            SoundPoolPlayerImpl spp = (SoundPoolPlayerImpl) soundPlayer;
            spp.playSound(R.raw.main_paytable_highlight_end);
        }

        Animator vanishLineAnim = payLines.createAnimator(0, 450, true);

        List<Animator> boxAnims = new ArrayList<>();
        for (int i = 0; i < whiteBoxes.size(); i++) {
            Animator boxAnim = whiteBoxes.get(i).createFadeOutAnimator(0, 202);
            boxAnims.add(boxAnim);
        }
        AnimatorSet boxAnimSet = new AnimatorSet();
        boxAnimSet.playTogether(boxAnims);
        // Boxes fade over 202 ms after a 67 ms delay, ending at 269 ms, while the line retracts
        // over 450 ms, so the whole set ends at about 450 ms.
        boxAnimSet.setStartDelay(67);

        AnimatorSet fullSet = new AnimatorSet();
        fullSet.playTogether(vanishLineAnim, boxAnimSet);

        fullSet.addListener(new SimpleEndAnimatorListener() {
            @Override
            public void onAnimationDone(Animator animation) {
                // Runs once both the line retraction and the box fades have ended.
                logToTree(getTreeIfEnabled(), "Vanish operation is done!", new Object[0]);
                finishAnimation();
            }
        });

        animators.add(fullSet);
        fullSet.start();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {

    }


    @Override
    public void release() {
        logToTree(getTreeIfEnabled(), "cancelAndRemoveListeners", new Object[0]);
        super.release();

        // The line views were added to payLines.container, which is this view, so they are removed
        // there before the reference is dropped.
        if (payLines != null) {
            if (payLines.lines != null) {
                for (int i = 0; i < payLines.lines.length; i++ ) {
                    PayLine line = payLines.lines[i];
                    if (line != null) {
                        payLines.container.removeView(line);
                    }
                }
            }
            payLines = null;
        }

        reels = null;

        reelElementManager = null;
        boxCenters = null;

        if (whiteBoxes != null) {
            for (final WhiteBox whiteBox : whiteBoxes) {
                whiteBox.release();
                removeView(whiteBox);
            }

            whiteBoxes = null;
        }

        // This drops the queued box starts and delayed listener callbacks that this view posted,
        // because they would otherwise touch fields nulled here.
        if (getHandler() != null) {
            getHandler().removeCallbacksAndMessages(this);
        }

        cascadeManager = null;
    }

    // Logs through SafeDK; does nothing when the Timber SDK is disabled
    public static void logToTree(Timber.Tree tree, String message, Object[] args) {
        Logger.d("Timber|SafeDK: Call> Ltimber/log/Timber$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V");
        // The SDK check comes before tree.d, so the null tree that getTreeIfEnabled returns when
        // disabled is not dereferenced, given the flag reads the same for both calls.
        if (!DexBridge.isSDKEnabled("timber.log")) {
            return;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("timber.log", "Ltimber/log/Timber$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V");
        tree.d(message, args);
        stats.stopMeasure("Ltimber/log/Timber$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V");
    }

    // Reads Timber's tree through SafeDK; null when the Timber SDK is disabled
    public static Timber.Tree getTreeIfEnabled() {
        Logger.d("Timber|SafeDK: SField> Ltimber/log/Timber;->d:Ltimber/log/Timber$Tree;");
        if (!DexBridge.isSDKEnabled("timber.log")) {
            return null;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("timber.log", "Ltimber/log/Timber;->d:Ltimber/log/Timber$Tree;");
        Timber.Tree tree = Timber.asTree();
        stats.stopMeasure("Ltimber/log/Timber;->d:Ltimber/log/Timber$Tree;");
        return tree;
    }
}
