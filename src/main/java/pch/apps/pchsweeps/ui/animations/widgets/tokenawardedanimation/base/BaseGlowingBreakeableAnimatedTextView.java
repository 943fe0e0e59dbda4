/*
 * Splits a string into one glowing text view per character and lays them out in a row, so each
 * character can be animated on its own. Style values come from XML attributes or setters and are
 * copied into each character view when setText builds the views. The class also scales itself up
 * with keyframes, passes a shared glow drawing range to every character, and can remember a
 * position and later restore the characters to their resting state.
 */
package pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.base;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import pch.apps.pchsweeps.R;

import timber.log.Timber;

@SuppressWarnings("All")
public class BaseGlowingBreakeableAnimatedTextView extends LinearLayout  {

    /**
     * These style values are read only when character views are built, so a setter takes effect at
     * the next setText call with different text.
     */
    public int glowWidth;
    public int textSize;
    public int glowColor;
    public int textColor;
    public int textStyle;

    /**
     * Null until savePosition is called; getOriginalPosition falls back to the live position.
     */
    public Point originalPosition;
    public String textAttribute;

    /**
     * Holds one view per character of textAttribute, in the same order. It stays null until
     * setText first builds it, and the methods that loop over the characters rely on it being
     * there.
     */
    public List<BaseGlowingTextView> digits;
    public BaseGlowingBreakeableAnimatedTextView(Context context) {
        super(context, null, 0);
        initAttributes(null);
    }
    public BaseGlowingBreakeableAnimatedTextView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        initAttributes(attrs);
    }
    public BaseGlowingBreakeableAnimatedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    private Point getCurrentPosition() {
        return new Point((int) this.getX(), (int) this.getY());
    }

    public void initAttributes(AttributeSet attrs) {
        setClipToPadding(false);
        setClipChildren(false);
        // Defaults used when no attributes are given or an attribute is absent: the view's solid
        // color, a 100 px text size, no glow and the default typeface style.
        textColor = getSolidColor();
        textSize = 100;
        textAttribute = null;
        glowColor = getSolidColor();
        glowWidth = 0;
        textStyle = Typeface.DEFAULT.getStyle();
        if(attrs!=null){
            TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.GlowingBreakeableAnimatedTextView, 0, 0);
            try {
                // The text is read after every style attribute, so characters created from XML
                // text already use the styled color, size and glow.
                textColor = typedArray.getColor(R.styleable.GlowingBreakeableAnimatedTextView_textColor, textColor);
                textSize = typedArray.getDimensionPixelSize(R.styleable.GlowingBreakeableAnimatedTextView_textSize, textSize);
                glowColor = typedArray.getColor(R.styleable.GlowingBreakeableAnimatedTextView_glowColor, glowColor);
                glowWidth = typedArray.getDimensionPixelSize(R.styleable.GlowingBreakeableAnimatedTextView_glowWidth, glowWidth);
                textStyle = typedArray.getInteger(R.styleable.GlowingBreakeableAnimatedTextView_textStyle,textStyle);
                String text = typedArray.getString(R.styleable.GlowingBreakeableAnimatedTextView_text);
                // Missing or empty text builds no character views, so digits stays null.
                if(!TextUtils.isEmpty(text)){
                    setText(text);
                }
            } finally {
                // Recycled in finally so the TypedArray is released even if reading an attribute
                // throws.
                typedArray.recycle();
            }
        }
    }

    @Override
    public void clearAnimation() {
        super.clearAnimation();
        // Each character's view Animation is cancelled before being cleared, so an in-flight
        // animation stops as well as being detached.
        for(BaseGlowingTextView digit: digits){
            if(digit.getAnimation()!=null){
                digit.getAnimation().cancel();
            }
            digit.clearAnimation();
        }
    }

    /**
     * Both axes share one keyframe set. Scale starts at 0.1 at 10% of the run, grows to full size
     * by 45%, then holds at 1 until the end.
     */
    public ObjectAnimator createScaleAnimator(long duration) {

        Keyframe keyframe1 = Keyframe.ofFloat(.1f, .1f);
        Keyframe keyframe2 = Keyframe.ofFloat(.45f, 1f);
        Keyframe keyframe3 = Keyframe.ofFloat(.65f, 1f);
        Keyframe keyframe4 = Keyframe.ofFloat(1f, 1f);
        PropertyValuesHolder xHolder = PropertyValuesHolder.ofKeyframe(View.SCALE_X, keyframe1, keyframe2, keyframe3, keyframe4);
        PropertyValuesHolder yHolder = PropertyValuesHolder.ofKeyframe(View.SCALE_Y, keyframe1, keyframe2, keyframe3, keyframe4);
        ObjectAnimator scale = ObjectAnimator.ofPropertyValuesHolder(this, xHolder, yHolder);
        scale.setDuration(duration);
        return scale;
    }

    /**
     * If savePosition was never called, this returns where the view is now.
     */
    public Point getOriginalPosition(){
        return originalPosition==null?this.getCurrentPosition():originalPosition;
    }
    public String getText(){
        return textAttribute;
    }
    public int getTextColor(){
        return textColor;
    }
    public int getGlowColor(){
        return glowColor;
    }
    public int getGlowWidth(){
        return glowWidth;
    }
    /**
     * Equals the length of the last text passed to setText.
     */
    public int getDigitSize(){
        return digits.size();
    }
    public float getTextSize(){
        return textSize;
    }
    public int getTextStyle(){return textStyle;}

    /**
     * Every character gets the same Rect, so the glow of all characters is gated by one screen
     * range.
     */
    public void setDrawingRange(Rect drawingRange){
        for(BaseGlowingTextView digit: digits){
            digit.setDrawingRange(drawingRange);
        }
    }
    /**
     * text must be non-null. Passing the current text does nothing, so no digits are rebuilt;
     * other text replaces the digit views.
     */
    public void setText(String text){
        if(text.equals(textAttribute)){
            return;
        }
        // The old character views are removed before a new list is made, so views from earlier
        // text never stay in the layout.
        removeAllViews();
        digits = new ArrayList<>();
        textAttribute = text;
        // All characters share this single LayoutParams, so they all get the same centering and
        // start margin.
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        // The spacing dimension is truncated to whole pixels and used as the start margin in front
        // of each character.
        int fontOffset = (int)getResources().getDimension(R.dimen.font_offset_x);
        Timber.d("PIXEL! SPACING is : %s ", fontOffset);
        layoutParams.setMarginStart(fontOffset);
        // One view per character: for "125", three views showing "1", "2" and "5" are appended
        // left to right.
        for(int i = 0; i<textAttribute.length();i++){
            digits.add(createDigitView(layoutParams, i));
        }
    }

    /**
     * Builds the view for the character at position and also adds it to this layout, so calls must
     * go in index order to keep the characters in reading order.
     */
    public BaseGlowingTextView createDigitView(LayoutParams layoutParams, int position) {
       String digitCharacter = textAttribute.substring(position,position+1);
        BaseGlowingTextView digitTextView = new BaseGlowingTextView(this.getContext());
        // textSize holds a pixel dimension, so it is applied in pixel units rather than scaled
        // units.
        digitTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        digitTextView.setTextColor(textColor);
        digitTextView.setGlowColor(glowColor);
        digitTextView.setGlowWidth(glowWidth);
        digitTextView.setLayoutParams(layoutParams);
        digitTextView.setVisibility(VISIBLE);
        digitTextView.setTypeface(digitTextView.getTypeface(), textStyle);
        // Turning off font padding keeps each character's height close to the glyph itself, which
        // keeps the row tight.
        digitTextView.setIncludeFontPadding(false);
        digitTextView.setText(digitCharacter);
        if(digitTextView!=null){
            this.addView(digitTextView);
        }
        return digitTextView;
    }


    public void savePosition(){
        this.originalPosition = getCurrentPosition();
    }

    /**
     * Puts the digits back as a burst found them: running animations cleared, no rotation, full
     * size and fully visible.
     */
    public void reset() {
        // This goes through the override above, so the character animations are cancelled before
        // their properties are reset.
        clearAnimation();
        for (BaseGlowingTextView digit : digits) {
            digit.setRotation(0f);
            digit.setScaleX(1f);
            digit.setScaleY(1f);
            digit.setAlpha(1f);
        }
    }


    public void setTextColor(int color){
        this.textColor = color;
    }
    public void setTextSize(int textSize){
        this.textSize = textSize;
    }
    public void setGlowColor(int glowColor){
        this.glowColor = glowColor;
    }
    public void setGlowWidth(int glowWidth){
        this.glowWidth = glowWidth;
    }
    public void setTextStyle(int style){
        this.textStyle = style;
    }
}
