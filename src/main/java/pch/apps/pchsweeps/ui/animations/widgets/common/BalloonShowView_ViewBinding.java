/*
 * Binds the five balloon views of a BalloonShowView by resource id into its balloonViews array, in
 * the order the annotation lists them, and clears that array on unbind.
 */
package pch.apps.pchsweeps.ui.animations.widgets.common;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pch.apps.pchsweeps.R;

public class BalloonShowView_ViewBinding implements Unbinder {

    public BalloonShowView target;

    public BalloonShowView_ViewBinding(BalloonShowView target, View source) {
        this.target = target;

        // Each lookup is required, so a missing or wrongly typed view fails the binding instead of
        // leaving a gap in the array.
        target.balloonViews = Utils.arrayFilteringNull(
            new BalloonView[]{
                Utils.findRequiredViewAsType(source, R.id.balloon_green, "field 'balloonViews'", BalloonView.class),
                Utils.findRequiredViewAsType(source, R.id.balloon_blue, "field 'balloonViews'", BalloonView.class),
                Utils.findRequiredViewAsType(source, R.id.balloon_orange, "field 'balloonViews'", BalloonView.class),
                Utils.findRequiredViewAsType(source, R.id.balloon_blue_mirrored, "field 'balloonViews'",
                    BalloonView.class),
                Utils.findRequiredViewAsType(source, R.id.balloon_green_mirrored, "field 'balloonViews'",
                    BalloonView.class)});
    }

    @Override
    public void unbind() {
        BalloonShowView target = this.target;
        // A second unbind throws, since target is nulled by the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.balloonViews = null;
    }
}
