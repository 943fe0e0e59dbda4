/*
 * Draws one straight payline segment from startPoint to endPoint in the given color, with a stroke
 * 4 dp wide converted to pixels for the current display; the points are pixel coordinates in this
 * view's own drawing space.
 */
package pch.apps.pchsweeps.ui.slot_machines.paylines;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.View;

import pch.apps.libraries.ui.utils.Utility;

public class PayLine extends View {
    public Paint paint = new Paint();
    public Point startPoint;
    public Point endPoint;

    public PayLine(Context context, int color, Point startPoint, Point endPoint) {
        super(context);

        this.startPoint = startPoint;
        this.endPoint = endPoint;
        paint.setColor(color);
        final float thickness = Utility.INSTANCE.dpToPx(4f, getContext());
        paint.setStrokeWidth(thickness);
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawLine(startPoint.x, startPoint.y, endPoint.x, endPoint.y, paint);
    }
}
