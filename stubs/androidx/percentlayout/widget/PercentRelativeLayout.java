/*
 * Stand-in for androidx.percentlayout's PercentRelativeLayout (androidx.percentlayout is not served):
 * a RelativeLayout; sizes given in percent are not applied.
 */
package androidx.percentlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class PercentRelativeLayout extends RelativeLayout {
    public PercentRelativeLayout(Context context) {
        super(context);
    }

    public PercentRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
