/*
 * Holds the DailyDoublerAnimation it was made for; showDoublerResult passes a new instance to the
 * modal's bind.
 */
package pch.apps.pchsweeps.ui.animations.widgets.dailydoubler;

public class DailyDoublerPopUpListener implements DailyDoublerAnimation.ViewListener {

    public final DailyDoublerAnimation dailyDoublerAnimation;

    public DailyDoublerPopUpListener(DailyDoublerAnimation dailyDoublerAnimation) {
        this.dailyDoublerAnimation = dailyDoublerAnimation;
    }
}
