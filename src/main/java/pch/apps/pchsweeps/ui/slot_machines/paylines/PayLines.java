/*
 * Turns a row of box centers into a polyline of PayLine views and animates it growing or shrinking
 * from left to right. The constructor inserts the midpoint between each pair of neighbouring
 * centers, so n centers give 2n−1 points and 2n−2 segments. It then splits the animation's 0–1
 * progress into equal slices, one per segment. The update listener in createAnimator adds or
 * removes the segment whose slice holds the current value, then catches up all earlier segments.
 * updateLine and updateLines keep the lines array in step with the views in the container.
 */
package pch.apps.pchsweeps.ui.slot_machines.paylines;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.Point;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import pch.apps.pchsweeps.ui.animations.widgets.common.SimpleEndAnimatorListener;

public class PayLines {

    public ViewGroup container;
    public List<Point> points = new ArrayList<>();
    public PayLine[] lines;
    public float[] segmentEnds;
    public int color;

    public PayLines(List<Point> boxCenters, ViewGroup container, String colorStr) {
        this.container = container;
        // The first two characters are dropped and '#' is prefixed before parsing, so "AAFF0000"
        // parses as "#FF0000"; a non-empty string needs at least two characters.
        if (colorStr != null && !colorStr.isEmpty()) {
            color = Color.parseColor("#" + colorStr.substring(2, colorStr.length()));
        } else {
            // Fixed fallback color used when no color string is given.
            color = -16763905;
        }
        for (int i = 0; i < boxCenters.size() - 1; i++) {
            Point leftPoint = boxCenters.get(i);
            Point rightPoint = boxCenters.get(i+1);
            int diffX = (rightPoint.x - leftPoint.x) / 2;
            int centerX = leftPoint.x + diffX;
            int diffY = (rightPoint.y - leftPoint.y) / 2;
            int centerY = leftPoint.y + diffY;
            Point centerPoint = new Point(centerX, centerY);

            if (i == 0) {
                points.add(leftPoint);
            }
            points.add(centerPoint);
            points.add(rightPoint);
        }

        // Worked case: five centers give nine points and eight segments, so segmentEnds runs
        // 0.125, 0.25 and so on up to about 1.0. With fewer than two centers the array is empty
        // and inc is infinite, but the loop never reads it.
        segmentEnds = new float[Math.max(0, points.size() - 1)];
        float inc = 1.0f / segmentEnds.length;
        float currentPortion = 0f;
        for (int i = 0; i < segmentEnds.length; i++) {
            currentPortion += inc;
            segmentEnds[i] = currentPortion;
        }

        lines = new PayLine[segmentEnds.length];
    }

    public Animator createAnimator(long startDelay, long duration, boolean disappear) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                final float value = (float) animation.getAnimatedValue();

                for (int i = 0; i < segmentEnds.length; i++) {
                    float prevSeg = i == 0 ? 0 : segmentEnds[i - 1];
                    float curSeg = segmentEnds[i];
                    if (value >= prevSeg && value < curSeg) {
                        // Acts only when the segment is not yet in the wanted state; the catch-up
                        // call then fills any earlier slice that a large frame step skipped.
                        if ((lines[i] == null && !disappear) || (lines[i] != null && disappear)) {
                            updateLine(i, disappear);
                            updateLines(i, disappear);
                        }
                    }
                }
            }
        });
        animator.addListener(new SimpleEndAnimatorListener() {
            @Override
            public void onAnimationDone(Animator animation) {
                // The final value 1.0 may not fall inside the last half-open slice, so this end
                // pass brings every segment to the wanted state.
                updateLines(segmentEnds.length, disappear);
            }
        });
        animator.setDuration(duration);
        animator.setStartDelay(startDelay);
        return animator;
    }

    /**
     * The add branch does not check for an existing view; both callers reach it only when
     * lines[idx] is null.
     */
    public final void updateLine(int idx, boolean disappear) {
        if (disappear) {
            if (lines[idx] != null) {
                PayLine line = lines[idx];
                container.removeView(line);
                lines[idx] = null;
            }
        } else {
            Point sp = points.get(idx);
            Point ep = points.get(idx + 1);
            PayLine line = new PayLine(container.getContext(), color, sp, ep);
            container.addView(line);
            lines[idx] = line;
        }
    }

    public final void updateLines(int maxSegLimit, boolean disappear) {
        for (int i = 0; i < maxSegLimit; i++) {
            if ((lines[i] == null && !disappear) || (lines[i] != null && disappear)) {
                updateLine(i, disappear);
            }
        }
    }
}
