/*
 * Contract for the daily prize bottom bar, which is fed either basic Content or richer
 * AnimContent, plus a pre-bank entry count and a clock time in milliseconds.
 */
package pch.apps.pchsweeps.mvp.view.daily_prize;

import java.util.List;

import pch.apps.pchsweeps.mvp.domain.services.daily_prize.NotificationType;
import pch.apps.pchsweeps.mvp.view.View;

public interface DailyPrizeBottomBarView extends View {

    interface Content {
        int getTokenCount();

        boolean isVisible();

        boolean isAnimated();
    }

    /**
     * AnimContent extends Content, so any object passed to setAnimContent also carries the token
     * count and the visibility and animation flags.
     */
    interface AnimContent extends Content {
        int getRemainingTime();

        List<NotificationType> getNotifications();

        String getMessage();

        String getUserName();

        int getPrizeCount();
    }

    enum BottomBarType {
        DASHBOARD,
        TOKEN_AWARDED,
        SLOT_MACHINE,
        DOUBLER
    }

    void setContent(Content content);

    void hideBottomBar();

    void setAnimContent(AnimContent animContent);

    void setPreBankEntries(int preBankEntries);

    void setClockRemainingTime(long timeInMillis);
}
