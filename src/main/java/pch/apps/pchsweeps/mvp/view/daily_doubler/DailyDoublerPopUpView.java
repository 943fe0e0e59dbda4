package pch.apps.pchsweeps.mvp.view.daily_doubler;

import pch.apps.pchsweeps.mvp.view.View;

public interface DailyDoublerPopUpView extends View {
    /**
     * prizeId is a boxed Integer, so callers may pass null.
     */
    void showDoublerResult(String title, String description, String amountText, Integer prizeId);

    void showAnimation();

    void collectDoubler();

    void setButtonEnabled(boolean enabled);

    void closeDoubler();
}
