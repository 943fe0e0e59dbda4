/*
 * Displays an award date string in a layout from R.layout.date_0146, whose container and text view
 * Date_ViewBinding assigns to the two public fields.
 */
package pch.apps.pchsweeps.ui.animations.widgets.dailyprize;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;
import pch.apps.pchsweeps.R;

public class Date extends AdjustableLayout {
    public LinearLayout awardDateContainer;

    public TextView awardDate;

    public Date(Context context) {
        super(context, null, 0);
    }

    public Date(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public Date(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.date_0146;
    }

    /**
     * Both fields stay null until the binding runs, so an earlier call throws
     * NullPointerException; requestLayout on the container makes it re-measure to fit the new
     * text.
     */
    public void setAwardDate(String text) {
        awardDate.setText(text);
        awardDateContainer.requestLayout();
    }
}
