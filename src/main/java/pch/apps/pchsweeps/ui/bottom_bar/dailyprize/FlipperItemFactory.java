package pch.apps.pchsweeps.ui.bottom_bar.dailyprize;

import android.graphics.drawable.Drawable;

/**
 * Builds the fixed icon-and-message items the bottom bar's flipper shows.
 */
public final class FlipperItemFactory {

    private FlipperItemFactory() {
    }

    public static FlipperItem create(Drawable icon, String message) {
        return new FlipperItemFactory$1(icon, message);
    }
}
