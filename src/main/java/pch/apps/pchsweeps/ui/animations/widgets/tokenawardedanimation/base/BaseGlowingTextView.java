/*
 * A text view that can draw a blurred outline glow behind its text. When the glow width is
 * positive, onDraw widens the clip to make room for the glow, can crop it sideways by margin
 * factors, and draws a stroked, blurred pass in the glow color before the normal text. The glow
 * pass is skipped when the view's on-screen top lies outside an optional drawing range. The view
 * can also record its position for repositioning.
 */
package pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import pch.apps.pchsweeps.R;

@SuppressWarnings("All")
public class BaseGlowingTextView extends AppCompatTextView implements Repositionable{

    public boolean postProcessEnabled = false;
    /**
     * Blur with radius 1, applied only during the glow pass.
     */
    public BlurMaskFilter blurFilter = new BlurMaskFilter(1, BlurMaskFilter.Blur.NORMAL);
    public float leftMarginFactor = 0.0f;
    public float rightMarginFactor = 0.0f;
    public int glowColor;
    public int glowWidth;
    public Rect drawingRange = null;
    public Point originalPosition;

    public BaseGlowingTextView(Context context) {
        this(context, null, 0);
    }

    public BaseGlowingTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseGlowingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Without an attribute, the glow defaults to the current text color and zero width, so no
        // glow is drawn.
        glowColor = getCurrentTextColor();
        glowWidth = 0;
        if(attrs!=null){
            TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.GlowingBreakeableAnimatedTextView, 0, 0);
            try {
                glowColor = typedArray.getColor(R.styleable.GlowingBreakeableAnimatedTextView_glowColor, glowColor);
                glowWidth = typedArray.getDimensionPixelSize(R.styleable.GlowingBreakeableAnimatedTextView_glowWidth, glowWidth);
            } finally {
                typedArray.recycle();
            }
        }
        setShadowLayer(8,0,0,Color.TRANSPARENT);
    }

    /**
     * Changes rectangle in place so it keeps the horizontal part between the left and right margin
     * factors, measured from x 0 with full height. For example, with width 200, left 0.1 and right
     * 0.25, the result is left 20, right 150. A factor outside 0 to 1 throws.
     */
    public void applyDrawingRange(Rect rectangle) {

        if((leftMarginFactor<0||leftMarginFactor>1)||(rightMarginFactor<0||rightMarginFactor>1)){
            throw new RuntimeException("Margin factors must be in the drawingRange of 0-1");
        }
        int left = Math.round(rectangle.width() *leftMarginFactor);
        int right = Math.round(rectangle.width()*(1 - rightMarginFactor));
        rectangle.set(left, 0, right, rectangle.height());
    }


    @Override
    public void clearAnimation() {
        super.clearAnimation();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // With zero or negative glow width, only the normal text is drawn, with no clip changes.
        if(glowWidth>0){
            int save = canvas.save();
            Rect clipRect = canvas.getClipBounds();
            // A negative inset grows the clip by twice the glow width on every side. For example,
            // a glow width of 5 adds 10 px on each side, so the blurred stroke is not cut off.
            clipRect.inset(-glowWidth*2,-glowWidth*2);
            if(this.isPostProcessEnabled()){
                applyDrawingRange(clipRect);
            }
            int[] locationOnScreen = new int[2];
            this.getLocationOnScreen(locationOnScreen);
            boolean shouldContinueRendering = true;
            // The glow is drawn only when the view's top y on screen lies within the range,
            // inclusive. A null range always allows it.
            if (drawingRange != null) {
                shouldContinueRendering = drawingRange.top <= locationOnScreen[1] && (drawingRange.bottom >= locationOnScreen[1]);
            }
            if (shouldContinueRendering) {
                canvas.clipRect(clipRect);
                // The real text color is saved so it can be restored after the glow pass has
                // temporarily switched to the glow color.
                int colorCurrent = getCurrentTextColor();
                TextPaint paint = getPaint();
                // In layout preview the glow is drawn green and three times as wide, with no blur.
                if(!isInEditMode()){
                    paint.setMaskFilter(blurFilter);
                    this.setTextColor(glowColor);
                    paint.setStrokeWidth(this.glowWidth);
                }else{
                    setTextColor(Color.GREEN);
                    paint.setStrokeWidth(this.glowWidth*3);
                }
                paint.setStyle(Paint.Style.STROKE);
                super.onDraw(canvas);
                // Color, fill style and mask filter are restored so the next pass draws plain
                // text.
                this.setTextColor(colorCurrent);
                paint.setStyle(Paint.Style.FILL);
                paint.setMaskFilter(null);
            }
            // The plain text pass always runs, inside the saved canvas state, and it is clipped
            // only when the glow pass applied the clip.
            super.onDraw(canvas);
            canvas.restoreToCount(save);

        }else {
            super.onDraw(canvas);
        }

    }

    public boolean isPostProcessEnabled() {
        return postProcessEnabled;
    }

    public void setPostProcessEnabled(boolean postProcessEnabled) {
        this.postProcessEnabled = postProcessEnabled;
    }

    @Override
    public Point getOriginalPosition() {
        return originalPosition;
    }

    public void savePosition() {
        originalPosition = new Point((int)this.getX(), (int)this.getY());
    }

    public float getLeftMarginFactor() {
        return leftMarginFactor;
    }

    public void setLeftMarginFactor(float leftMarginFactor) {
        this.leftMarginFactor = leftMarginFactor;
    }

    public float getRightMarginFactor() {
        return rightMarginFactor;
    }

    public void setRightMarginFactor(float rightMarginFactor) {
        this.rightMarginFactor = rightMarginFactor;
    }

    /**
     * Sets the screen range within which the glow is drawn; outside of it only the plain text is drawn.
     */
    public void setDrawingRange(Rect drawingRange){
        this.drawingRange = drawingRange;
    }


    /**
     * get the width of the view
     */
    @Override
    public int getObjectWidth(){
        return this.getWidth();
    }

    /**
     * get the height of the view
     */
    @Override
    public int getObjectHeight(){
        return this.getHeight();
    }

    public Rect getDrawingRange(){
        return drawingRange;
    }
    public int getGlowColor(){
        return glowColor;
    }
    public int getGlowWidth(){
        return glowWidth;
    }
    public void setGlowColor(int color){
        this.glowColor = color;
    }
    public void setGlowWidth(int glowWidth){
        this.glowWidth = glowWidth;
    }
}
