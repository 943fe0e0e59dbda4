/*
 * Shows a whole number in a text view, either in full or shortened to thousands, and can animate a
 * count from the current number to a new one. The constructor inflates the layout and binds
 * mValueView and mAuxView. It then reads optional XML attributes over resource defaults and
 * applies color, size and typeface to both text views before showing the starting value. The value
 * field is the number last set or last reached by an animation; setValue, getDigitWidth and
 * createCountAnimator all read it. The style setters change both text views together, while only
 * mValueView is given text.
 */
package pch.apps.pchsweeps.ui.common.ticket;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import pch.apps.pchsweeps.R;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.Locale;

import pch.apps.libraries.ui.utils.StringUtils;
import pch.apps.libraries.ui.widgets.animations.StringEvaluator;
import pch.apps.libraries.ui.widgets.animations.TextViewTextProperty;
import pch.apps.pchsweeps.ui.animations.widgets.common.SimpleEndAnimatorListener;

public class CounterView extends FrameLayout {

    public TextView mValueView;
    public TextView mAuxView;

    /**
     * The current number. The count animator updates it only when the animation ends, so during
     * playback it still holds the starting number.
     */
    public long value;
    /**
     * The last text size in pixels, kept so getDigitWidth can return it in the layout editor.
     */
    public int textSize;

    public CounterView(Context context){
            this(context, null, 0);
    }

    public CounterView(Context context, AttributeSet attrs){
            this(context, attrs, 0);
    }

    public CounterView(Context context, AttributeSet attrs, int style){
        super(context, attrs, style);

        // Inflation must come before binding, because the binding looks up the two text views
        // among the inflated children.
        inflate(getContext(), R.layout.counter_view_0045, this);
        bindWithSafeDk(this, this);

        value = 0;

        int textColor = ContextCompat.getColor(getContext(), R.color.white);
        int textSize = getResources().getDimensionPixelSize(R.dimen.counter_view_012c);
        int textStyle = Typeface.NORMAL;

        String fontTypeName = getContext().getString(R.string.counter_view_0193);

        if(attrs != null){
            TypedArray ta = getContext().obtainStyledAttributes(attrs, pch.apps.pchsweeps.R.styleable.CounterView, 0, 0);

            try {
                // counterValue is read as an int, so XML can only give values within int range.
                value = ta.getInt(R.styleable.CounterView_counterValue, 0);
                textColor = ta.getColor(R.styleable.CounterView_counterNumberColor, textColor);
                textSize = ta.getDimensionPixelSize(R.styleable.CounterView_counterFontSize, textSize);
                textStyle = ta.getInt(R.styleable.CounterView_counterFontStyle, textStyle);
                fontTypeName = ta.getString(R.styleable.CounterView_counterTypeface);

                // A missing or empty counterTypeface attribute falls back to the resource default
                // family name.
                if(fontTypeName == null || fontTypeName.isEmpty()){
                    fontTypeName = getContext().getString(R.string.counter_view_0193);
                }
            } finally {
                ta.recycle();
            }
        }

        // The family is created in normal style. The counterFontStyle value is applied separately
        // through setTypeface below.
        Typeface fontType = Typeface.create(fontTypeName, Typeface.NORMAL);

        setTextColor(textColor);
        setTextSize(textSize);
        setTypeface(fontType, textStyle);

        // The starting value is shown in short mode, so a five-digit value from XML appears as
        // thousands.
        setValue(value);
    }

    public void setTypeface(Typeface tf, int style) {
        mValueView.setTypeface(tf, style);
        mAuxView.setTypeface(tf, style);
    }

    public void setTextColor(int color){
        mValueView.setTextColor(color);
        mAuxView.setTextColor(color);
    }

    public void setTextSize(int size){
        textSize = size;

        // The size is set in pixels, matching the getDimensionPixelSize values the constructor
        // reads.
        mValueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mAuxView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    public void setValue(long newValue){
        // This always uses short mode. Call setValueAndText with false to show the full formatted
        // number.
        setValueAndText(newValue, true);
    }

    public void setValueAndText(long newValue, boolean textMode){
        value = newValue;

        String text = formatValue(value, textMode);

        // Only mValueView's text changes; mAuxView keeps whatever text it has.
        mValueView.setText(text);
    }

    /**
     * Frames are prebuilt every 50 ms, so 1000 ms gives 20 frames. A duration under 50 ms gives
     * one frame.
     */
    public Animator createCountAnimator(long duration, long startDelay, final long value){
        // For example, counting from 100 to 300 over 1000 ms gives 20 frames with a delta of 10,
        // so the texts run "110", "120" and so on up to "300".
        long step = 50;
        int count = Math.max(1, (int)(duration / step));

        String[] values = new String[count];

        float delta = (float)(value - this.value) / count;

        for(int index = 0; index < count; ++index){
            // Each frame's number is truncated to int before formatting, and index + 1 means the
            // first frame is already one step past the start.
            values[index] = formatValue((int) (this.value + delta * (index + 1)), true);
        }

        // The animator sets mValueView's text from the prebuilt strings in turn. The value field
        // does not change during playback.
        ObjectAnimator animator = ObjectAnimator.ofObject(mValueView, TextViewTextProperty.Companion.getInstance(), StringEvaluator.Companion.getInstance(), values);
        animator.setDuration(duration);
        animator.setStartDelay(startDelay);

        animator.addListener(new SimpleEndAnimatorListener(){
            @Override
            public void onAnimationDone(Animator animation) {
                // The target is stored only at the end, so a following count animator starts from
                // the number that was reached.
                CounterView.this.value = value;
            }
        });

        return animator;
    }

    public int getDigitWidth(){
        // In the layout editor nothing is measured, and the text size stands in for one digit's
        // width.
        if(isInEditMode()) {
            return textSize;
        }

        // Measures with no constraints to get the width the current content wants.
        measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);

        int totalWidth = getMeasuredWidth();
        long value = this.value;

        ArrayList<Integer> digits = new ArrayList<>();

        // Counts the digits of value. Zero still counts as one digit, so the divisor below is
        // never zero.
        do{
            digits.add((int)(value % 10));
            value /= 10;
        }
        while(value > 0);

        ArrayList<Integer> reversedDigits = new ArrayList<>(digits.size());

        for(int index = digits.size(); --index >= 0;){
            reversedDigits.add(digits.get(index));
        }

        // For example, a measured width of 120 px with a value of 1234 gives 4 digits and 30 px
        // per digit.
        return totalWidth / reversedDigits.size();
    }

    public long getValue() {
        return value;
    }

    // In short mode, five-digit values show one decimal in thousands and longer ones whole thousands.
    public final String formatValue(long value, boolean mode){
        String textValue;

        if(mode){
            long remaining = value;
            ArrayList<Integer> digits = new ArrayList<>();

            do{
                digits.add((int)(remaining % 10));
                remaining /= 10;
            }
            while(remaining > 0);

            ArrayList<Integer> reversedDigits = new ArrayList<>(digits.size());

            for(int index = digits.size(); --index >= 0;){
                reversedDigits.add(digits.get(index));
            }

            // For example, 12345 has five digits: 12345 / 1000f is 12.345, which is shown as
            // "12.3K".
            if(reversedDigits.size() == 5){
                textValue = String.format(Locale.US, "%.1fK", value / 1000f);
            }
            else{
                // The digits are counted again from value, which gives the same count as above.
                remaining = value;
                digits = new ArrayList<>();

                do{
                    digits.add((int)(remaining % 10));
                    remaining /= 10;
                }
                while(remaining > 0);

                reversedDigits = new ArrayList<>(digits.size());

                for(int index = digits.size(); --index >= 0;){
                    reversedDigits.add(digits.get(index));
                }

                if(reversedDigits.size() > 5){
                    // Six or more digits drop the decimal: 1234567 becomes 1234.567, which rounds
                    // and shows as "1235K".
                    textValue = String.format(Locale.US, "%.0fK", value / 1000f);
                }
                else{
                    // Values of up to four digits go to StringUtils.formatNumber unchanged.
                    textValue = StringUtils.formatNumber(value);
                }
            }
        }
        else {
            // Full mode skips the digit count and formats the whole number.
            textValue = StringUtils.formatNumber(value);
        }

        return textValue;
    }

    // Binds the views through SafeDK; nothing is bound when it disables ButterKnife.
    public static Unbinder bindWithSafeDk(Object target, View source) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife", "Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        // ButterKnife.bind finds the binding class generated for the target's type, here
        // CounterView_ViewBinding, and that class fills the view fields.
        Unbinder unbinder = ButterKnife.bind(target, source);
        instance.stopMeasure("Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        return unbinder;
    }
}
