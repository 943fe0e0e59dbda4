// Stand-in for SwipeMenuRecyclerView's (com.tubb.smrv, not served) vertical swipe menu:
// the menu in smMenuViewBottom opens by dragging the content up.
package com.tubb.smrv;

import android.content.Context;
import android.util.AttributeSet;

public class SwipeVerticalMenuLayout extends SwipeMenuLayout {
    public SwipeVerticalMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeVerticalMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs, false);
    }
}
