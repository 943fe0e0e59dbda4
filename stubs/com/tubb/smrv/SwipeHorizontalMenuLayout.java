// Stand-in for SwipeMenuRecyclerView's (com.tubb.smrv, not served) horizontal swipe menu:
// the menu in smMenuViewLeft opens by dragging the content to the right.
package com.tubb.smrv;

import android.content.Context;
import android.util.AttributeSet;

public class SwipeHorizontalMenuLayout extends SwipeMenuLayout {
    public SwipeHorizontalMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeHorizontalMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs, true);
    }
}
