package pch.apps.pchsweeps.ui.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import pch.apps.pchsweeps.R;

/**
 * An overlay that covers the whole view with a colour and leaves a transparent circle in the middle.
 * Can be used on top of other views to show them partially.
 */
public class CircleOverlayView extends LinearLayout {
    /**
     * Built lazily on the next draw after each layout, so its size always matches the last layout.
     */
    public Bitmap bitmap;

    public CircleOverlayView(final Context context) {
        super(context);
        setWillNotDraw(true);
        setLayerType(LAYER_TYPE_HARDWARE, null);
    }

    public CircleOverlayView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(true);
        setLayerType(LAYER_TYPE_HARDWARE, null);
    }

    public CircleOverlayView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(true);
        setLayerType(LAYER_TYPE_HARDWARE, null);
    }

    @Override
    public boolean isInEditMode() {
        return true;
    }

    /**
     * Draws the {@link #bitmap} and handles reloading the bitmap when needed.
     */
    @Override
    public void dispatchDraw(final Canvas canvas) {
        // Children are drawn first so the overlay bitmap lands on top of them.
        super.dispatchDraw(canvas);
        if (getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        if (bitmap == null) {
            buildBitmap();
        }
        canvas.drawBitmap(bitmap, 0, 0, null);
    }

    /**
     * Discards the cached bitmap so it is rebuilt for the new layout.
     */
    @Override
    public void onLayout(final boolean changed,
                            final int l,
                            final int t,
                            final int r,
                            final int b) {
        super.onLayout(changed, l, t, r, b);

        //trigger bitmap reloading
        bitmap = null;
    }

    /**
     * Draws the bitmap which fills the whole view, and has a circular cut-out in the middle.
     */
    public void buildBitmap() {
        // One ARGB_8888 bitmap the size of the view, kept until the next layout.
        bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        RectF bounds = new RectF(0, 0, getWidth(), getHeight());
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(getResources().getColor(R.color.mediumTransparency));
        c.drawRect(bounds, paint);
        // SRC_OUT with a fully transparent source leaves zero alpha wherever the circle is drawn,
        // punching a hole in the rectangle.
        paint.setColor(Color.TRANSPARENT);
        paint.setXfermode(new PorterDuffXfermode(android.graphics.PorterDuff.Mode.SRC_OUT));
        // Centred on the view, e.g. 1080x1920 gives (540, 960), using integer division.
        c.drawCircle((getWidth() / 2), (getHeight() / 2), getResources().getDimensionPixelSize(R.dimen.cameraOverlayRadius), paint);
    }
}
