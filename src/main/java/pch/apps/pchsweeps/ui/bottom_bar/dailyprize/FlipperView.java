/*
 * Stacks one inflated row per FlipperItem inside a FrameLayout and builds an animator that flips
 * from each row to the next, like a split-flap display. setItems must run before
 * createFlipAnimator, because the animator reads child i and i+1 and assumes the children line up
 * with items. Text size and colour come from XML attributes in the constructor and are applied
 * only when setItems inflates rows. backgroundColor is shared: rows take it when built, setColor
 * repaints them, and folded rows return to it after a flip.
 */
package pch.apps.pchsweeps.ui.bottom_bar.dailyprize;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.sdk.bridge.SdkCallBridge;

import pch.apps.pchsweeps.R;

import java.util.ArrayList;
import java.util.List;

import pch.apps.libraries.ui.common.SimpleStartAnimatorListener;
import pch.apps.libraries.ui.widgets.animations.ArgbEvaluator;
import pch.apps.pchsweeps.animation.BackgroundColorProperty;
import pch.apps.pchsweeps.ui.animations.widgets.common.SimpleEndAnimatorListener;

public class FlipperView extends FrameLayout {

    /**
     * Pixel text size and text colour used by setItems; without XML attributes both keep 0.
     */
    public int textColor;
    public int textSize;
    public int backgroundColor;

    /**
     * Items in the same order as the child views; setItems replaces the whole list.
     */
    public List<FlipperItem> items = new ArrayList<>();

    public FlipperView(Context context) {
        this(context, null);
    }

    public FlipperView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlipperView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (attrs != null) {
            TypedArray attributes = getContext().obtainStyledAttributes(attrs, pch.apps.pchsweeps.R.styleable.FlipperView, 0, 0);
            try {
                textSize = attributes.getDimensionPixelSize(R.styleable.FlipperView_flipperTextSize, getResources().getDimensionPixelSize(R.dimen.flipper_view_0124));
                textColor = attributes.getColor(R.styleable.FlipperView_flipperTextColor, ContextCompat.getColor(getContext(), R.color.white));
            }finally {
                attributes.recycle();
            }
        }

        // Set after the attribute block, so it is the resource colour whether or not attrs were
        // given.
        backgroundColor = ContextCompat.getColor(getContext(), R.color.flipper_view_0054);

        // In the layout editor a single sample item is shown so the preview has a row.
        if (isInEditMode()) {
            FlipperItem testItem = new FlipperItem() {

                @Override
                public String getMessage() {
                    return "I'm a test message!";
                }

                @Override
                public Drawable getIcon() {
                    return ContextCompat.getDrawable(getContext(), R.drawable.flipper_view_02a9);
                }
            };
            List<FlipperItem> testItems = new ArrayList<>();
            testItems.add(testItem);
            setItems(testItems);
        }
    }

    /**
     * Returns one AnimatorSet that flips through the rows in turn, or null with zero or one item.
     * duration is split into items.size() equal steps, and flip i starts 200 ms before the end of
     * step i+1. For example, duration 3000 with three items gives a timeStep of 1000 and flips
     * starting at 800 and 1800 ms after the outer delay.
     */
    public Animator createFlipAnimator(long duration, long delay, boolean hasChanged) {

        if (items.size() > 1) {
            AnimatorSet holder = SdkCallBridge.createDelayedSet(delay);

            int viewsToAnimate = items.size() - 1;
            long timeStep = duration / (viewsToAnimate + 1);

            for (int i = 0; i < viewsToAnimate; i++) {
                final View currentView = getChildAt(i);
                final View nextView = getChildAt(i + 1);

                // Colour the folded row is reset to: the alternate resource colour when
                // hasChanged, otherwise the current backgroundColor.
                final int backgroundColor = hasChanged ? ContextCompat.getColor(getContext(), R.color.daily_prize_bar_view_011e) : this.backgroundColor;
                final int flipLeadTime = 200;
                float foldDuration = 400 * 0.75F;
                long flipStartDelay = (timeStep * (i + 1)) - flipLeadTime;
                int FLIP_TIME = 400;

                AnimatorSet animatorSet = SdkCallBridge.createDelayedSet(flipStartDelay);

                // The outgoing row folds 90 degrees and fades to white over 300 ms while the
                // incoming row unfolds from -90 degrees over 400 ms; all three start together.
                Animator flipDownAnim = ObjectAnimator.ofFloat(currentView, FrameLayout.ROTATION_X, 0f, 90f);
                flipDownAnim.setDuration((long) foldDuration);
                animatorSet.playTogether(flipDownAnim);

                Animator changeColorAnim = ObjectAnimator.ofObject(currentView, BackgroundColorProperty.getInstance(), ArgbEvaluator.getInstance(), backgroundColor, ContextCompat.getColor(getContext(), R.color.white));
                changeColorAnim.setDuration((long) foldDuration);
                animatorSet.playTogether(changeColorAnim);

                Animator flipUpAnim = ObjectAnimator.ofFloat(nextView, FrameLayout.ROTATION_X, -90f, 0f);
                flipUpAnim.setDuration(FLIP_TIME);
                // Pivots are set when the flip starts: the incoming row turns about the bottom
                // edge (the FlipperView height) and the outgoing row turns about its top.
                flipUpAnim.addListener(new SimpleStartAnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        nextView.setVisibility(View.VISIBLE);
                        nextView.setPivotY(FlipperView.this.getHeight());
                        currentView.setPivotY(0);
                    }
                });
                animatorSet.playTogether(flipUpAnim);

                // After the incoming row settles, the outgoing row is recoloured, laid flat and
                // hidden, so a later createFlipAnimator call can flip it again from a clean state.
                flipUpAnim.addListener(new SimpleEndAnimatorListener() {
                    @Override
                    public void onAnimationDone(Animator animation) {
                        currentView.setBackgroundColor(backgroundColor);
                        currentView.setRotationX(0);
                        currentView.setVisibility(View.INVISIBLE);
                    }
                });

                holder.playTogether(animatorSet);
            }

            return holder;
        }

        return null;
    }

    /**
     * Stores the colour and repaints every existing row; rows built later by setItems also pick it
     * up.
     */
    public void setColor(int color) {
        backgroundColor = color;
        for (int i = 0; i < getChildCount(); i++)
            getChildAt(i).setBackgroundColor(backgroundColor);
    }

    /**
     * Rebuilds all rows from the given list; only the first row is visible, and the rest stay
     * invisible until a flip reveals them.
     */
    public void setItems(List<FlipperItem> items) {
        removeAllViews();
        this.items.clear();
        this.items.addAll(items);

        boolean firstView = true;
        for (FlipperItem item : this.items) {
            View view = inflate(getContext(), R.layout.flipper_view_0046, null);
            view.setBackgroundColor(backgroundColor);

            TextView flipperText = view.findViewById(pch.apps.pchsweeps.R.id.text);
            flipperText.setText(item.getMessage());
            flipperText.setTextColor(textColor);
            flipperText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

            // A row whose item has no icon keeps the image from the layout.
            if (item.getIcon() != null)
                ((ImageView) view.findViewById(pch.apps.pchsweeps.R.id.icon)).setImageDrawable(item.getIcon());

            if (!firstView) {
                view.setVisibility(INVISIBLE);
                if (view != null) {
                    addView(view);
                }
            } else {
                addView(view);
            }


            firstView = false;
        }
    }
}
