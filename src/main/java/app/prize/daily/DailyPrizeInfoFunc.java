/*
 * Rx mapping step that ignores the DailyPrizeVisitFlag it receives and emits the info held by the
 * wrapper captured at construction.
 */
package app.prize.daily;

import pch.apps.pchsweeps.mvp.domain.services.daily_prize.DailyPrizeInfo;
import pch.apps.pchsweeps.mvp.domain.services.daily_prize.DailyPrizeServiceImpl;
import pch.apps.pchsweeps.persistence.daily_prize.DailyPrizeVisitFlag;

import rx.functions.Func1;

public final class DailyPrizeInfoFunc implements Func1<DailyPrizeVisitFlag, DailyPrizeInfo> {
    private final DailyPrizeServiceImpl.DailyPrizeInfoWrapper infoWrapper;

    @Override
    public final DailyPrizeInfo call(DailyPrizeVisitFlag obj) {
        // Reads the wrapper's info field at call time, not at construction, so a value set on the
        // wrapper later is the one emitted.
        return this.infoWrapper.info;
    }

    public DailyPrizeInfoFunc(DailyPrizeServiceImpl.DailyPrizeInfoWrapper dailyPrizeInfoWrapper) {
        this.infoWrapper = dailyPrizeInfoWrapper;
    }
}
