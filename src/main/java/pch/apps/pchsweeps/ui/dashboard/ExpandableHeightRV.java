/*
 * A RecyclerView that, while expanded is true, measures to the full height of its content instead
 * of the height its parent offers.
 */
package pch.apps.pchsweeps.ui.dashboard;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.R;
import androidx.recyclerview.widget.RecyclerView;

public class ExpandableHeightRV extends RecyclerView {

    /**
     * Read on every measure pass; setExpanded requests no layout itself, so a change shows only at
     * the next measure.
     */
    public boolean expanded = false;

    public ExpandableHeightRV(Context context) {
        super(context);
    }

    public ExpandableHeightRV(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.recyclerViewStyle);
    }

    public ExpandableHeightRV(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        if (isExpanded()) {
            // MeasureSpec keeps its mode in the top two bits, so the size must fit in the lower
            // 30. Integer.MAX_VALUE >> 2 is 536870911, the largest such value, and AT_MOST lets
            // the content size itself freely up to it.
            int expandSpec = MeasureSpec.makeMeasureSpec(
                    Integer.MAX_VALUE >> 2,
                    MeasureSpec.AT_MOST
            );
            super.onMeasure(widthSpec, expandSpec);
            // Writing the measured height into the layout params fixes the view at that height for
            // its parent's later layout passes.
            getLayoutParams().height = getMeasuredHeight();
        } else {
            super.onMeasure(widthSpec, heightSpec);
        }
    }
}
