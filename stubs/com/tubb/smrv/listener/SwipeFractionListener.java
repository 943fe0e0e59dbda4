// Stand-in for SwipeMenuRecyclerView's (com.tubb.smrv, not served) drag fraction listener, under
// the names the app calls: a the end menu's fraction, b the begin menu's fraction (0 closed, 1 open).
package com.tubb.smrv.listener;

import com.tubb.smrv.SwipeMenuLayout;

public interface SwipeFractionListener {
    void a(SwipeMenuLayout swipeMenuLayout, float fraction);

    void b(SwipeMenuLayout swipeMenuLayout, float fraction);
}
