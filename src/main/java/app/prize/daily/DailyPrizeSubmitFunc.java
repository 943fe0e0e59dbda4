/*
 * Rx Func3 combiner that passes its three inputs to DailyPrizeServiceImpl.setDoublerStatusFor and
 * then emits the entry info it was given.
 */
package app.prize.daily;

import pch.apps.pchsweeps.mvp.domain.services.daily_prize.DailyPrizeEntryInfo;
import pch.apps.pchsweeps.mvp.domain.services.daily_prize.DailyPrizeServiceImpl;
import pch.apps.pchsweeps.mvp.model.daily_prize.DoublerStatus;

import rx.functions.Func3;

public final class DailyPrizeSubmitFunc implements Func3<DoublerStatus, DailyPrizeEntryInfo, Boolean, DailyPrizeEntryInfo> {
    public static final DailyPrizeSubmitFunc INSTANCE = new DailyPrizeSubmitFunc();

    @Override
    public final DailyPrizeEntryInfo call(DoublerStatus doublerStatus, DailyPrizeEntryInfo dailyPrizeEntryInfo, Boolean obj3) {
        DailyPrizeServiceImpl.setDoublerStatusFor(doublerStatus, dailyPrizeEntryInfo, obj3);
        return dailyPrizeEntryInfo;
    }

    private DailyPrizeSubmitFunc() {
    }
}
