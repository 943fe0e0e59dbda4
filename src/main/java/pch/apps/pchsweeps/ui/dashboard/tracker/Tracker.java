package pch.apps.pchsweeps.ui.dashboard.tracker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

import pch.apps.libraries.ui.utils.Utility;
import pch.apps.pchsweeps.R;

/**
 * Circular tracker: a ring split into numItems equal arcs. The current arc is highlighted and
 * completed arcs are filled.
 */
public class Tracker extends View {
    public int completedColor;
    public int currentPosition;
    public int indicatorColor;
    public int numItems;
    public String trackerWidth;
    public int strokeColor;
    public String trackerHeight;
    public float strokeWidth;
    public String borderWidth;
    public float widthPx;
    public float heightPx;
    public float radius;
    public float sweepAngle;
    public Paint paint;
    public ArrayList<Integer> completedItems;

    public Tracker(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.Tracker,
                0, 0);

        // Size attributes are read as strings, stripped of a dp or dip suffix and converted to
        // pixels. A missing attribute or any other unit, such as px, makes parsing throw.
        try {
            trackerWidth = withoutDpSuffix(array.getString(5));
            widthPx = dpStringToPx(trackerWidth);

            trackerHeight = withoutDpSuffix(array.getString(4));
            heightPx = dpStringToPx(trackerHeight);

            borderWidth = withoutDpSuffix(array.getString(9));
            strokeWidth = dpStringToPx(borderWidth);

            // The radius needs all three pixel sizes, so it is computed only after they are set.
            updateRadius();

            strokeColor = array.getInt(8, 0);
            indicatorColor = array.getInt(6, 0);
            completedColor = array.getInt(2, 0);

            // -1 means there is no current item, and onDraw then skips the highlight.
            currentPosition = array.getInt(3, -1);
            numItems= array.getInt(7, 0);

            // Each item gets an equal slice, so 8 items give 45 degrees. Zero items keep the angle
            // at 0 instead of an infinite value.
            sweepAngle = numItems > 0 ? 360.0f / ((float) numItems) : 0.0f;
            // A position past the last item falls back to the first one. -1 is kept, because it is
            // never above the limit.
            if (currentPosition > numItems - 1) {
                currentPosition = 0;
            }

            // Read but not used
            array.getBoolean(0, false);
            array.getInt(0, 0);
        } finally {
            // The array is recycled in finally, so it is returned even when parsing throws.
            array.recycle();
        }

        setFocusable(true);
        setFocusableInTouchMode(true);

        // Stroke style draws only the ring outline, with the border width in pixels as its
        // thickness.
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void refresh(){
        invalidate();
        // requestLayout is called as well as invalidate, so size changes are laid out again and
        // not only repainted.
        requestLayout();
    }

    /**
     * Starts an empty list. setCompletedItem needs this, or addCompletedItem, to have run first.
     */
    public void resetCompletedItems() {
        completedItems = new ArrayList<>();
    }

    /**
     * Fits the ring inside the smaller dimension, inset by the stroke. For example, 100x80 px with
     * a 4 px stroke gives 40 - 4 = 36.
     */
    public final void updateRadius() {
        radius = widthPx > heightPx ?
                (heightPx / 2.0f)  - strokeWidth :
                (widthPx / 2.0f) - strokeWidth;
    }

    /**
     * Gets the border width
     * @return The border width
     */
    public String getBorderWidth() {
        return borderWidth;
    }

    /**
     * Gets the color of completed ticks
     * @return The hex color of completed ticks
     * For example #FF0000 is red
     */
    public int getCompletedColor() {
        return completedColor;
    }

    /**
     * Gets the count of currently completed items
     * @return The count of currently completed items
     */
    public int getCompletedItemsCount() {
        return completedItems != null ? completedItems.size() : 0;
    }

    /**
     * Gets the current position of the bar progression
     * @return The current bar position
     */
    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Gets the color of the currently indicated bar
     * @return The hex color
     * For example #FF0000 is red
     */
    public int getIndicatorColor() {
        return indicatorColor;
    }

    /**
     * Gets the number of tracker ticks
     * @return The count of ticks
     */
    public int getNumItems() {
        return numItems;
    }

    /**
     * Gets the color of the circle stroke
     * @return The hex color
     * For example #FF0000 is red
     */
    public int getStrokeColor() {
        return strokeColor;
    }

    /**
     * Gets the height of the tracker
     * @return The height of the tracker
     */
    public String getTrackerHeight() {
        return trackerHeight;
    }

    /**
     * Gets the width of the tracker
     * @return The width of the tracker
     */
    public String getTrackerWidth() {
        return trackerWidth;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(strokeColor);
        // The ring is centred on widthPx/heightPx, not on the view's measured size.
        canvas.drawCircle(widthPx / 2.0f, heightPx / 2.0f, radius, paint);

        RectF oval = new RectF();
        oval.set((widthPx / 2.0f) - radius,
                (heightPx / 2.0f) - radius,
                (widthPx / 2.0f) + radius,
                (heightPx / 2.0f) + radius);

        // Arc angles start at the right and run clockwise, so subtracting 90 puts item 0 at the
        // top. With 4 items, item 1 starts at 0 degrees.
        float startAngle = (currentPosition * sweepAngle) - 90.0f ;

        // The current arc is drawn in three parts: a 1-degree white cap at each end with the
        // indicator colour between. A 45-degree slice becomes 1 + 43 + 1.
        if (currentPosition != -1 && numItems > 0) {
            //Set canvas start and end nodes to be white so that they are distinctly separated
            paint.setColor(Color.WHITE);
            canvas.drawArc(oval, startAngle, 1.0f, false, paint);
            paint.setColor(indicatorColor);
            canvas.drawArc(oval, startAngle + 1.0f, sweepAngle - 2.0f, false, paint);
            paint.setColor(Color.WHITE);
            canvas.drawArc(oval, startAngle + sweepAngle - 1.0f, 1.0f, false, paint);
        }

        //Draw completed arcs
        if (completedItems != null && numItems > 0) {
            for (int i = 0; i < completedItems.size(); i++) {
                // The Integer is unboxed, so this compares values. The current item is skipped so
                // its highlight is not painted over.
                if (completedItems.get(i) != currentPosition) {
                    paint.setColor(completedColor);
                    // Completed arcs span the full slice with no white caps. Duplicate entries are
                    // drawn again.
                    canvas.drawArc(oval, ((completedItems.get(i)) * sweepAngle) - 90.0f, sweepAngle, false, paint);
                }
            }
        }
    }

    /**
     * Sets the stored width value of the tracker
     * @param trackerWidth The new tracker's width
     */
    public void setTrackerWidth(String trackerWidth) {
        this.trackerWidth = trackerWidth;
        widthPx = dpStringToPx(trackerWidth);

        updateRadius();
        refresh();
    }

    /**
     * Sets the stored height value of the tracker
     * @param trackerHeight The height of the tracker
     */
    public void setTrackerHeight(String trackerHeight) {
        this.trackerHeight = trackerHeight;
        heightPx = dpStringToPx(trackerHeight);

        updateRadius();
        refresh();
    }

    /**
     * Sets the stored border width value of the tracker
     * @param borderWidth The border width
     */
    public void setBorderWidth(String borderWidth) {
        this.borderWidth = borderWidth;
        strokeWidth = dpStringToPx(borderWidth);
        paint.setStrokeWidth(strokeWidth);

        updateRadius();
        refresh();
    }

    // Both suffixes are checked because "dip" does not contain "dp". For example, "24dip"
    // becomes "24".
    private static String withoutDpSuffix(String value) {
        if (value.contains("dip")) {
            value = value.split("dip")[0];
        }
        if (value.contains("dp")) {
            value = value.split("dp")[0];
        }
        return value;
    }

    private float dpStringToPx(String value) {
        return Utility.INSTANCE.dpToPx(Float.parseFloat(withoutDpSuffix(value)), getContext());
    }

    /**
     * Sets the color of the circle/track border
     * @param strokeColor The color of the circle/track border
     * For example #FF0000 is red
     */
    public void setStrokeColor(int strokeColor) {
        this.strokeColor= strokeColor;

        refresh();
    }

    /**
     * Sets the color of the indicated/current tracker item
     * @param indicatorColor The color of the current tracker item
     * For example #FF0000 is red
     */
    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor= indicatorColor;

        refresh();
    }

    /**
     * Sets the color of the completed tracker items
     * @param completedColor The color of completed tracker items
     * For example #FF0000 is red
     */
    public void setCompletedColor(int completedColor) {
        this.completedColor= completedColor;

        refresh();
    }

    /**
     * Sets the number of tracker items
     * @param numItems The count of tracker items
     */
    public void setNumItems(int numItems) {
        this.numItems = numItems;
        // Uses the same slice rule as the constructor. currentPosition is not clamped again here.
        sweepAngle = numItems > 0 ? 360.0f  / ((float) numItems) : 0.0f;

        refresh();
    }

    /**
     * No range check is made here; -1 hides the highlight.
     */
    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;

        refresh();
    }

    /**
     * Adds a tracker item to the completed items list
     * @param completedItem The tracker item number
     */
    public void setCompletedItem(int completedItem) {
        // Requires completedItems to exist already. Duplicates are kept.
        completedItems.add(completedItem);

        refresh();
    }

    /**
     * Creates the list on first use, so it can be called before any reset.
     */
    public void addCompletedItem(int completedItem) {
        if (completedItems == null) {
            completedItems = new ArrayList<>();
        }

        completedItems.add(completedItem);

        refresh();
    }
}
