/*
 * A view that fills everything outside a centered circle with one solid color, leaving the circle
 * as a see-through hole. The radius is reset to a fixed share of the width on each size change and
 * can be changed afterwards through setRadious, which redraws the view.
 */
package pch.apps.pchsweeps.ui.animations.widgets.dailyprize.reveal_animation;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import pch.apps.pchsweeps.R;

public class CircleCurtain extends View {
    public Paint circlePaint;
    public Paint pathPaint;
    public float radius;

    /**
     * Stays 0, which is fully transparent, when the view is built without attributes.
     */
    public int backgroundColor;

    public Path path = new Path();

    public CircleCurtain(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (attrs != null) {
            TypedArray typeArray = getContext().getTheme().obtainStyledAttributes(attrs,
                    R.styleable.CircleCurtain, 0, 0);
            try {
                // When the attribute is unset the default is opaque white.
                backgroundColor = typeArray.getInt(R.styleable.CircleCurtain_curtainBackgroundColor, Color.WHITE);
            } finally {
                typeArray.recycle();
            }
        }

        circlePaint = new Paint();
        circlePaint.setColor(Color.TRANSPARENT);
        circlePaint.setStrokeWidth(10);


        pathPaint = new Paint();
        pathPaint.setColor(Color.TRANSPARENT);
        pathPaint.setStrokeWidth(10);
    }

    private float getBaseRadius() {
        // For a 400 by 400 view this gives 338, which is more than the 283 from center to corner,
        // so the whole view lies inside the hole and no color shows.
        return getWidth() * 0.845f;
    }

    private float getCompleteRadius() {
        return getBaseRadius();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        path.reset();
        path.addCircle(canvas.getWidth() / 2, canvas.getHeight() / 2, radius, Path.Direction.CW);
        // Inverse even-odd fill turns the path into the area outside the circle, so clipping to it
        // limits drawColor to that area.
        path.setFillType(Path.FillType.INVERSE_EVEN_ODD);
        canvas.drawCircle(canvas.getWidth() / 2, canvas.getHeight() / 2, radius, circlePaint);
        canvas.drawPath(path, pathPaint);
        canvas.clipPath(path);
        canvas.drawColor(backgroundColor);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Any radius set earlier through setRadious is replaced here whenever the size changes.
        radius = getBaseRadius();
    }

    public void setRadious(float radious) {
        this.radius = radious;
        requestLayout();
        invalidate();
    }
}
