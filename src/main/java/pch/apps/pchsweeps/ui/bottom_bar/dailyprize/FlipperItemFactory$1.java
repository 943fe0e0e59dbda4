/*
 * Defines a FlipperItem that returns the icon and message given to its constructor. The final
 * fields are set once and never reassigned, and null passes through unchecked.
 */
package pch.apps.pchsweeps.ui.bottom_bar.dailyprize;

import android.graphics.drawable.Drawable;

public final class FlipperItemFactory$1 implements FlipperItem {
    public final Drawable icon;
    public final String message;

    public FlipperItemFactory$1(Drawable icon, String message) {
        this.icon = icon;
        this.message = message;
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
