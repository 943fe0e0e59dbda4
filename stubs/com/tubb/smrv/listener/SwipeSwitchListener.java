// Stand-in for SwipeMenuRecyclerView's (com.tubb.smrv, not served) menu open/close listener,
// under the names the app calls: a begin menu opened, b begin menu closed, c end menu opened,
// d end menu closed.
package com.tubb.smrv.listener;

import com.tubb.smrv.SwipeMenuLayout;

public interface SwipeSwitchListener {
    void a(SwipeMenuLayout swipeMenuLayout);

    void b(SwipeMenuLayout swipeMenuLayout);

    void c(SwipeMenuLayout swipeMenuLayout);

    void d(SwipeMenuLayout swipeMenuLayout);
}
