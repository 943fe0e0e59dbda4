/*
 * Defines one flipper entry as an icon drawable paired with a message string.
 */
package pch.apps.pchsweeps.ui.bottom_bar.dailyprize;

import android.graphics.drawable.Drawable;

public interface FlipperItem {
    Drawable getIcon();
    String getMessage();
}
