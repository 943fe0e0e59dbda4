/*
 * Contract for the daily prize pop-up, which switches between processing, congratulations and
 * yesterday screens and also shows countdowns, info, notifications, prize details, errors, retry
 * and claim states.
 */
package pch.apps.pchsweeps.mvp.view.daily_prize;

import pch.apps.pchsweeps.mvp.presenter.daily_prize.model.ContainerData;
import pch.apps.pchsweeps.mvp.view.View;

public interface DailyPrizePopUpView extends View {

    /**
     * Names the screen that a notification targets when it is passed to showNotification.
     */
    enum NotificationTypes {
        SCREEN_PROCESSING,
        SCREEN_CONGRATULATIONS,
        SCREEN_YESTERDAY
    }

    void showProcessing();

    void showCongratulations();

    void showYesterday();

    void hideYesterday();

    /**
     * Takes a container id along with the time, so each countdown is tied to one container.
     */
    void setCountdown(long containerId, long timeInMillis);

    void showInfo(String title, String message, String detailsButtonText);

    void showNotification(ContainerData.Notification notification, NotificationTypes screen, boolean animated);

    void showPrize(ContainerData.PrizeDescription prizeDescription);

    void hideContent();

    void showPrizeDetails(ContainerData.PrizeDescription prizeDetails);

    void dismiss();

    void showError();

    void showRetry();

    void showClaim();

}
