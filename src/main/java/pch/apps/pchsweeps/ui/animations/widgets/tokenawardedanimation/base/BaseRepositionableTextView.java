/*
 * A text view that can remember its x/y position and report it later, falling back to its live
 * position when nothing was saved.
 */
package pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.base;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

@SuppressWarnings("All")
public class BaseRepositionableTextView extends AppCompatTextView {

    public Point originalPosition;

    public BaseRepositionableTextView(Context context) {
        // Uses the platform text view style by default, so it is styled like an ordinary TextView.
        super(context, null, android.R.attr.textViewStyle);
    }
    public BaseRepositionableTextView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.textViewStyle);
    }
    public BaseRepositionableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private Point getCurrentPosition() {
        return new Point((int) this.getX(), (int) this.getY());
    }

    /**
     * Saves the current location of the view as its original location
     */

    public void savePosition(){
        this.originalPosition = getCurrentPosition();
    }

    public Point getOriginalPosition(){
        // The saved position wins; until one is saved, the current coordinates, truncated to int,
        // are returned.
        return originalPosition==null?this.getCurrentPosition():originalPosition;
    }

}
