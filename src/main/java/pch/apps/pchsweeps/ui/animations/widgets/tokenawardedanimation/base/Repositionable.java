package pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.base;

import android.graphics.Point;

/**
 * A view of the token award animation that can be moved back to the position it was laid out at.
 */
public interface Repositionable {

    Point getOriginalPosition();

    int getObjectWidth();

    int getObjectHeight();
}
