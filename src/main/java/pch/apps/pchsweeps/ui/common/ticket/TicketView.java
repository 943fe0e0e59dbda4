/*
 * Draws a ticket: an entries counter over a three-piece background (left, centre and right images)
 * with a sunburst view behind it. The constructor inflates the layout, binds the child fields,
 * reads the XML attributes for the starting number and the counter text style, and applies them.
 * `setNumber` updates the counter, and `onLayout` then stretches the centre piece to the counter's
 * measured width once per new number. The current tint is kept in `ticketColor`, which
 * `setTicketColor`, the colour animators and the entries animator read or write. The
 * `create...Animator` methods only build animators; callers must start them.
 */
package pch.apps.pchsweeps.ui.common.ticket;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import app.sdk.bridge.SdkCallBridge;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import pch.apps.libraries.ui.common.SimpleStartAnimatorListener;
import pch.apps.libraries.ui.widgets.animations.ArgbEvaluator;
import pch.apps.libraries.ui.widgets.animations.ImageViewTintProperty;
import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.ui.animations.widgets.common.SimpleEndAnimatorListener;

public class TicketView extends RelativeLayout {
    public CounterView mCounter;
    public View mSunburst;
    public ImageView mCentreBg;
    public ImageView mRightBg;
    public ImageView mLeftBg;
    public View mBgContainer;

    /**
     * Last tint applied through `setTicketColor`, or reached when an entries colour pulse ends.
     * `createTintAnimator` and `createEntriesAnimator` use it as their starting colour.
     */
    public int ticketColor;

    /**
     * Makes `onLayout` copy the counter width to the centre piece only once after each
     * `setNumber`; `setNumber` clears it again.
     */
    public boolean layoutWidthSet;

    /**
     * Read from the `animateCounter` attribute (default false) and passed to the counter on every
     * `setNumber`.
     */
    public boolean animateCounter;

    public TicketView(Context context) {
        this(context, null, 0);
    }

    public TicketView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TicketView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflation must come before binding, because binding looks up children of this inflated
        // layout; every view field is unset until then.
        inflate(getContext(), R.layout.sub_ticket_view, this);
        safeDkBind(this, this);

        int ticketTextColor = ContextCompat.getColor(getContext(), R.color.white);
        int defaultTicketTextSize = getResources().getDimensionPixelSize(R.dimen.ticket_text_size);

        // Attributes are read inside try so that `recycle` in finally releases the `TypedArray`
        // even if a read throws.
        TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.TicketView, 0, 0);
        int number;
        int textSize;
        int textColor;
        int typefaceStyle;
        String fontFamily;
        try {
            number = attributes.getInt(R.styleable.TicketView_number, 0);
            textSize = attributes.getDimensionPixelSize(R.styleable.TicketView_numberTextSize, defaultTicketTextSize);
            textColor = attributes.getColor(R.styleable.TicketView_numberTextColor, ticketTextColor);
            typefaceStyle = attributes.getDimensionPixelSize(R.styleable.TicketView_numberTextStyle, 0);
            fontFamily = attributes.getString(R.styleable.TicketView_numberTextFontFamily);
            // A missing or empty font family attribute falls back to the `medium_font` string
            // resource.
            if (TextUtils.isEmpty(fontFamily)) {
                fontFamily = getContext().getString(R.string.medium_font);
            }

            animateCounter = attributes.getBoolean(R.styleable.TicketView_animateCounter, false);
        } finally {
            attributes.recycle();
        }

        // The default tint is always taken from `ticket_color`, whatever the XML attributes say.
        ticketColor = ContextCompat.getColor(getContext(), R.color.ticket_color);

        setNumber(number);

        mCounter.setTextColor(textColor);
        mCounter.setTextSize(textSize);
        mCounter.setTypeface(Typeface.create(fontFamily, typefaceStyle), typefaceStyle);
    }

    /**
     * Sets the counter value and clears `layoutWidthSet`, so the next layout pass resizes the
     * centre piece. In the layout editor, where no real layout runs, the width is computed
     * directly as digit count times digit width; for example 1234 gives 4 digits, so the width is
     * 4 * `widthPerDigit`.
     */
    private void setNumber(long number) {
        layoutWidthSet = false;
        mCounter.setValueAndText(number, animateCounter);

        if (isInEditMode()) {
            ViewGroup.LayoutParams centerBgLayoutParams = mCentreBg.getLayoutParams();
            int widthPerDigit = mCounter.getDigitWidth();
            List<Integer> digits = new ArrayList<>();
            // The do-while records at least one digit, so 0 still counts as one digit wide.
            do {
                digits.add((int) (number % 10));
                number /= 10;
            }
            while (number > 0);

            List<Integer> orderedDigits = new ArrayList<>(digits.size());
            for (int i = digits.size(); --i>=0;) {
                orderedDigits.add(digits.get(i));
            }
            centerBgLayoutParams.width = orderedDigits.size() * widthPerDigit;
            mCentreBg.setLayoutParams(centerBgLayoutParams);
        }
    }

    /**
     * Stores the colour and applies it as a colour filter to all three background pieces, so they
     * always share one tint.
     */
    private void setTicketColor(int color) {
        ticketColor = color;
        mCentreBg.setColorFilter(color);
        mRightBg.setColorFilter(color);
        mLeftBg.setColorFilter(color);
    }

    public void setEntries(long entries) {
        setNumber(entries);
    }

    public long getEntries() {
        return mCounter.getValue();
    }

    public void setMaxReached(boolean maxReached) {
        // Light grey when the maximum is reached, otherwise the normal ticket colour.
        int animationTicketColor = maxReached ? R.color.ticket_color_light_grey : R.color.ticket_color;
        setTicketColor(ContextCompat.getColor(getContext(), animationTicketColor));
    }

    public void setEntriesAndMaxState(long entries, boolean maxReached) {
        // The tint is applied before the number changes.
        setMaxReached(maxReached);
        setNumber(entries);
    }

    /**
     * The counter width is 0 until the counter is measured, so the copy waits for a positive
     * width. The flag stops the `setLayoutParams` call, which triggers another layout, from
     * resizing the centre piece again on every pass.
     */
    @Override public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        int textWidth = mCounter.getWidth();
        if (textWidth > 0 && !layoutWidthSet) {
            layoutWidthSet = true;

            ViewGroup.LayoutParams centerBgLayoutParams = mCentreBg.getLayoutParams();

            centerBgLayoutParams.width = textWidth;

            mCentreBg.setLayoutParams(centerBgLayoutParams);
        }
    }

    public void setColorForState(boolean animationModeActive, boolean maxEnabled) {
        // `maxEnabled` wins over `animationModeActive`: (true, true) gives light grey, (true,
        // false) gives highlighted and (false, false) gives the normal colour.
        int animationTicketColor = maxEnabled ? R.color.ticket_color_light_grey : animationModeActive ? R.color.ticket_color_highlighted : R.color.ticket_color;
        setTicketColor(ContextCompat.getColor(getContext(), animationTicketColor));
    }

    /**
     * Callback fired when the container bounce in `createEntriesAnimator` starts.
     */
    public interface EntriesAnimatorListener {

        void onEntriesAnimationStart();

    }

    /**
     * Builds a fade of all three pieces from the current `ticketColor` to white. One
     * `PropertyValuesHolder` is shared by the three `ObjectAnimator`s, and the set's duration and
     * start delay apply to all of them. `ticketColor` itself is not changed, so a later
     * `setTicketColor` or colour animation sets the tint again.
     */
    public Animator createTintAnimator(long duration, long startDelay) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(duration);
        animatorSet.setStartDelay(startDelay);

        PropertyValuesHolder colorChange = PropertyValuesHolder.ofObject(ImageViewTintProperty.Companion.getInstance(),
                ArgbEvaluator.getInstance(),
                new Integer[] {
                        ticketColor,
                        ContextCompat.getColor(getContext(), R.color.white)
                });
        ObjectAnimator colorAnimatorLeft = ObjectAnimator.ofPropertyValuesHolder(mLeftBg, colorChange);

        ObjectAnimator colorAnimatorCentre = ObjectAnimator.ofPropertyValuesHolder(mCentreBg, colorChange);

        ObjectAnimator colorAnimatorRight = ObjectAnimator.ofPropertyValuesHolder(mRightBg, colorChange);

        animatorSet.playTogether(colorAnimatorLeft);
        animatorSet.playTogether(colorAnimatorCentre);
        animatorSet.playTogether(colorAnimatorRight);
        return animatorSet;
    }

    /**
     * Builds the "entries added" effect inside an outer set created with
     * `entryCountAnimationDelay`. In parallel it runs the counter count, an optional widening of
     * the centre piece, a sunburst burst, and a white colour pulse combined with a bounce of the
     * background container. All timings are fractions of `entrycountDuration`.
     */
    public Animator createEntriesAnimator(long entrycountDuration, long entryCountAnimationDelay, final long entries ,
                                          final boolean endHighlighted, final boolean rollbackToMax, EntriesAnimatorListener listener) {
        AnimatorSet animatorSet = SdkCallBridge.createDelayedSet(entryCountAnimationDelay);

        AnimatorSet counterSet = SdkCallBridge.createDelayedSet(0);
        // The count runs for 70% of the total; for example, 1000 ms gives 700 ms.
        counterSet.playTogether(mCounter.createCountAnimator((long)(entrycountDuration * 0.7f), 0, entries));

        // Digit count of the target value, using the same do-while split as `setNumber`.
        List<Integer> digits = new ArrayList<>();
        long countNumber = entries;
        do {
            digits.add((int) (countNumber % 10));
            countNumber /= 10;
        }
        while (countNumber > 0);

        List<Integer> orderedDigits = new ArrayList<>(digits.size());
        for (int i = digits.size(); --i>=0;) {
            orderedDigits.add(digits.get(i));
        }
        final int numberOfDigits = orderedDigits.size();


        // Digit count of the value currently shown, to compare with the target.
        long currentEntries = mCounter.getValue();


        List<Integer> currentDigitsList = new ArrayList<>();
        do {
            currentDigitsList.add((int) (currentEntries % 10));
            currentEntries /= 10;
        }
        while (currentEntries > 0);

        List<Integer> orderedCurrentDigits = new ArrayList<>(currentDigitsList.size());
        for (int i = currentDigitsList.size(); --i>=0;) {
            orderedCurrentDigits.add(currentDigitsList.get(i));
        }

        int difference = numberOfDigits - orderedCurrentDigits.size();

        // The centre widens only when the target has more digits than the current value; equal or
        // fewer digits leave the width unchanged.
        if (difference > 0) {
            long currentNumber = getEntries();
            List<Integer> digitsList = new ArrayList<>();
            do {
                digitsList.add((int) (currentNumber % 10));
                currentNumber /= 10;
            }
            while (currentNumber > 0);

            List<Integer> currentDigits = new ArrayList<>(digitsList.size());
            for (int i = digitsList.size(); --i>=0;) {
                currentDigits.add(digitsList.get(i));
            }


            // Scales from 1 to 1 + (extra digits / current digits). For example, going from 99 to
            // 100 gives 1 + 1/2 = 1.5, so the centre grows to 1.5 times its width over 300 ms.
            ValueAnimator textAnimator = ValueAnimator.ofFloat(1f, 1 + (float)difference / currentDigits.size());
            textAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                // Width captured when the listener is created. If the view is not laid out yet
                // (width 0), updates only re-read the width and skip resizing until it is
                // positive.
                private int lastWidth = mCentreBg.getWidth();

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {

                    if (lastWidth > 0) {
                        ViewGroup.LayoutParams centreBgLayoutParams = mCentreBg.getLayoutParams();
                        // Each frame scales the captured width, not the previous frame's width, so
                        // the growth does not compound.
                        centreBgLayoutParams.width = (int) ((float) ((Float) animation.getAnimatedValue()) * lastWidth);
                        mCentreBg.setLayoutParams(centreBgLayoutParams);
                    } else {
                        lastWidth = mCentreBg.getWidth();
                    }
                }
            });
            textAnimator.setDuration(300);
            textAnimator.setStartDelay(0);
            counterSet.playTogether(textAnimator);
        }

        animatorSet.playTogether(counterSet);

        // Half the total duration; the same value is passed to `createDelayedSet` for the sunburst
        // set, e.g. 500 for 1000 ms.
        long sunburstDuration = (long)(entrycountDuration * 0.5f);
        AnimatorSet sunburstRotationAnimatorSet = SdkCallBridge.createDelayedSet(sunburstDuration);

        ObjectAnimator sunburstScaleAnimatorX = ObjectAnimator.ofFloat(mSunburst, SCALE_X, 0f, 2.8f);
        // The scale from 0 to 2.8 takes the first half of the sunburst time, while the fade below
        // spans all of it.
        sunburstScaleAnimatorX.setDuration(sunburstDuration / 2);
        sunburstRotationAnimatorSet.playTogether(sunburstScaleAnimatorX);

        ObjectAnimator sunburstScaleAnimatorY = ObjectAnimator.ofFloat(mSunburst, SCALE_Y, 0f, 2.8f);
        sunburstScaleAnimatorY.setDuration(sunburstDuration / 2);
        sunburstRotationAnimatorSet.playTogether(sunburstScaleAnimatorY);

        // The alpha keyframes sit at evenly spaced fractions, so the sunburst fades in over the
        // first quarter, stays opaque through the middle and fades out in the last quarter.
        ObjectAnimator sunburstFadeAnimator = ObjectAnimator.ofFloat(mSunburst, ALPHA, 0f, 1f, 1f, 1f, 0f);
        sunburstFadeAnimator.setDuration(sunburstDuration);
        sunburstRotationAnimatorSet.playTogether(sunburstFadeAnimator);

        ObjectAnimator sunburstRotationAnimator = ObjectAnimator.ofFloat(mSunburst, ROTATION, 0, 90);
        sunburstRotationAnimator.setDuration(sunburstDuration);
        sunburstRotationAnimator.addListener(new SimpleStartAnimatorListener() {
            @Override public void onAnimationStart(Animator animation) {
                // The sunburst is made visible only when its rotation starts, so it shows just
                // during the burst.
                mSunburst.setVisibility(VISIBLE);
            }
        });
        // A linear interpolator keeps the 90-degree spin at a constant speed.
        sunburstRotationAnimator.setInterpolator(new LinearInterpolator());
        sunburstRotationAnimatorSet.playTogether(sunburstRotationAnimator);

        animatorSet.playTogether(sunburstRotationAnimatorSet);

        // The colour pulse lasts 25% of the total and starts at 60%; for example, 1000 ms gives
        // 250 ms after a 600 ms delay.
        long colorAnimationDuration = (long)(entrycountDuration * 0.25f);
        long colorAnimationDelay = (long)(entrycountDuration * 0.6f);

        // The start is the highlighted colour when rolling back to max, otherwise the current
        // tint. The end is light grey when `endHighlighted` is set, otherwise the start colour
        // again. With both flags false, the pieces go tint, white, white, tint.
        final int startColor = rollbackToMax ? ContextCompat.getColor(getContext(), R.color.ticket_color_highlighted) : ticketColor;
        final int endColor = endHighlighted ? ContextCompat.getColor(getContext(), R.color.ticket_color_light_grey) : startColor;

        AnimatorSet colorAnimator = new AnimatorSet();
        colorAnimator.setStartDelay(colorAnimationDelay);
        colorAnimator.setDuration(colorAnimationDuration);

        PropertyValuesHolder colorChange = PropertyValuesHolder.ofObject(ImageViewTintProperty.getInstance(),
                ArgbEvaluator.getInstance(),
                new Integer[] {
                        startColor,
                        ContextCompat.getColor(getContext(), R.color.white),
                        ContextCompat.getColor(getContext(), R.color.white),
                        endColor
        });
        ObjectAnimator colorAnimatorLeft = ObjectAnimator.ofPropertyValuesHolder(mLeftBg, colorChange);

        ObjectAnimator colorAnimatorCentre = ObjectAnimator.ofPropertyValuesHolder(mCentreBg, colorChange);

        ObjectAnimator colorAnimatorRight = ObjectAnimator.ofPropertyValuesHolder(mRightBg, colorChange);

        AnimatorSet colorContainer = new AnimatorSet();
        colorContainer.playTogether(colorAnimatorLeft);
        colorContainer.playTogether(colorAnimatorCentre);
        colorContainer.playTogether(colorAnimatorRight);

        colorContainer.addListener(new SimpleEndAnimatorListener() {

            @Override
            public void onAnimationDone(Animator animation) {
                // Records the end colour, so later tint animators start from what is now shown.
                ticketColor = endColor;
            }
        });

        colorAnimator.playTogether(colorContainer);

        // The bounce (1 to 1.5 and back) has no duration of its own; it takes `colorAnimator`'s
        // duration and delay, so the listener fires when the colour pulse begins.
        Animator containerScaleAnimatorX = ObjectAnimator.ofFloat(mBgContainer, SCALE_X, 1F, 1.5F, 1f);
        if (listener != null) {
            containerScaleAnimatorX.addListener(new SimpleStartAnimatorListener() {

                @Override public void onAnimationStart(Animator animation) {
                    listener.onEntriesAnimationStart();
                }
            });
        }

        colorAnimator.playTogether(containerScaleAnimatorX);

        Animator containerScaleAnimatorY = ObjectAnimator.ofFloat(mBgContainer, SCALE_Y, 1F, 1.5F, 1f);
        colorAnimator.playTogether(containerScaleAnimatorY);


        animatorSet.playTogether(colorAnimator);

        return animatorSet;
    }

    /**
     * `highlightNew` picks the direction: normal to highlighted, or back. Each frame goes through
     * `setTicketColor`, so `ticketColor` tracks the animation and ends at the target colour.
     */
    public ValueAnimator createColorAnimator(boolean highlightNew, long animationDuration) {
        int fromColor;
        int toColor;

        if (highlightNew) {
            fromColor = ContextCompat.getColor(getContext(), R.color.ticket_color);
            toColor = ContextCompat.getColor(getContext(), R.color.ticket_color_highlighted);
        } else {
            fromColor = ContextCompat.getColor(getContext(), R.color.ticket_color_highlighted);
            toColor = ContextCompat.getColor(getContext(), R.color.ticket_color);
        }

        // Uses the platform `ArgbEvaluator` here, unlike the other colour animators, which use the
        // library one.
        ValueAnimator colorAnimationValueAnimator = ValueAnimator.ofObject(new android.animation.ArgbEvaluator(), fromColor, toColor);

        colorAnimationValueAnimator.setDuration(animationDuration);
        colorAnimationValueAnimator.addUpdateListener(animation -> setTicketColor((Integer) animation.getAnimatedValue()));

        return colorAnimationValueAnimator;
    }

    // Binds the views through SafeDK's measured call; skipped when the SDK is disabled.
    public static Unbinder safeDkBind(Object target, View source) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        // When the butterknife SDK is reported disabled, nothing is bound and null is returned.
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return null;
        }
        // The bind is timed between `startMeasure` and `stopMeasure` under the butterknife key.
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        Unbinder unbinder = ButterKnife.bind(target, source);
        instance.stopMeasure("Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        return unbinder;
    }
}
