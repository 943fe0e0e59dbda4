/*
 * Daily doubler pop-up contract: show the result, play the animation, collect, enable or disable
 * the button, and close.
 */
package pch.apps.pchsweeps.mvp.view.daily_doubler;

import pch.apps.pchsweeps.mvp.view.View;

public interface DailyDoublerPopUpView extends View {
    void showDoublerResult(String userName, int entries, String prize, String imageUrl);

    void showAnimation();

    void collectDoubler();

    void setButtonEnabled(boolean enabled);

    void closeDoubler();
}
