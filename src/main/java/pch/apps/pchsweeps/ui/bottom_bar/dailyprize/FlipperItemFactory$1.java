package pch.apps.pchsweeps.ui.bottom_bar.dailyprize;

import android.graphics.drawable.Drawable;

/**
 * A fixed icon and message pair. Both are stored as passed, without null checks, and never change
 * afterwards.
 */
public final class FlipperItemFactory$1 implements FlipperItem {
    public final Drawable icon;
    public final String message;

    public FlipperItemFactory$1(Drawable drawable, String str) {
        this.icon = drawable;
        this.message = str;
    }

    @Override
    public Drawable getIcon() {
        return this.icon;
    }

    @Override
    public String getMessage() {
        return this.message;
    }
}
