// Stand-in for SwipeMenuRecyclerView's (com.tubb.smrv, not served) swipe menu layout: a FrameLayout
// whose content (smContentView) is dragged to reveal a begin menu (smMenuViewLeft) or an end menu
// (smMenuViewBottom); a release past half opens it, otherwise it closes. A begin menu starts open (its
// peek shows), an end menu closed. Members under the names the app calls: a() is the menu open, e() and
// f() close it, g() opens a closed menu and closes an open one.
package com.tubb.smrv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.tubb.smrv.listener.SwipeFractionListener;
import com.tubb.smrv.listener.SwipeSwitchListener;

public class SwipeMenuLayout extends FrameLayout {
    private final boolean horizontal;
    private boolean swipeEnable = true;
    private boolean open;
    private float downPos;
    private float offset;
    private int closeOffset;
    private SwipeSwitchListener switchListener;
    private SwipeFractionListener fractionListener;

    protected SwipeMenuLayout(Context context, AttributeSet attrs, boolean horizontal) {
        super(context, attrs);
        this.horizontal = horizontal;
        open = horizontal;
    }

    public void setSwipeEnable(boolean enable) {
        swipeEnable = enable;
    }

    public void setSwipeListener(SwipeSwitchListener listener) {
        switchListener = listener;
    }

    public void setCloseOffset(int closeOffset) {
        this.closeOffset = closeOffset;
    }

    public void setSwipeFractionListener(SwipeFractionListener listener) {
        fractionListener = listener;
    }

    public boolean a() {
        return open;
    }

    public void e() {
        moveTo(0, true);
    }

    public void f() {
        moveTo(0, true);
    }

    public void g() {
        moveTo(open ? 0 : menuSize(), true, !open);
    }

    private View child(String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        return id == 0 ? null : findViewById(id);
    }

    private View menu() {
        return child(horizontal ? "smMenuViewLeft" : "smMenuViewBottom");
    }

    private float menuSize() {
        View menu = menu();
        return menu == null ? 0 : horizontal ? menu.getWidth() : menu.getHeight();
    }

    private float position(MotionEvent event) {
        return horizontal ? event.getX() : -event.getY();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) downPos = position(event);
        return swipeEnable && event.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(position(event) - downPos) > 8 * getResources().getDisplayMetrics().density;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!swipeEnable) return false;
        float size = menuSize();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downPos = position(event) - offset;
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(Math.max(0, Math.min(size, position(event) - downPos)), false);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                moveTo(size > 0 && offset > (open && closeOffset > 0 ? size - closeOffset : size / 2) ? size : 0, true);
                return true;
            default:
                return false;
        }
    }

    private void moveTo(float to, boolean settle) {
        moveTo(to, settle, to > 0);
    }

    private void moveTo(float to, boolean settle, boolean opened) {
        offset = to;
        float size = menuSize();
        View content = child("smContentView");
        View menu = menu();
        if (content != null) {
            if (horizontal) content.setTranslationX(to); else content.setTranslationY(-to);
        }
        if (menu != null) {
            if (horizontal) menu.setTranslationX(to - size); else menu.setTranslationY(size - to);
        }
        float fraction = size > 0 ? to / size : 0;
        if (fractionListener != null) {
            if (horizontal) fractionListener.b(this, fraction); else fractionListener.a(this, fraction);
        }
        if (!settle) return;
        boolean wasOpen = open;
        open = opened;
        if (switchListener == null || wasOpen == open) return;
        if (horizontal) {
            if (open) switchListener.a(this); else switchListener.b(this);
        } else {
            if (open) switchListener.c(this); else switchListener.d(this);
        }
    }
}
