/*
 * Rx Func3 combiner that stores the incoming DoublerStatus on an entry info fixed at construction
 * and emits that stored object.
 */
package app.prize.daily;

import pch.apps.pchsweeps.mvp.domain.services.daily_prize.DailyPrizeEntryInfo;
import pch.apps.pchsweeps.mvp.model.daily_prize.DoublerStatus;

import rx.functions.Func3;

public final class BindDoublerStatusFunc implements Func3<DoublerStatus, Boolean, DailyPrizeEntryInfo, DailyPrizeEntryInfo> {
    private final DailyPrizeEntryInfo entryInfo;

    @Override
    public final DailyPrizeEntryInfo call(DoublerStatus doublerStatus, Boolean obj2, DailyPrizeEntryInfo obj3) {
        this.entryInfo.doublerStatus = doublerStatus;
        return this.entryInfo;
    }

    public BindDoublerStatusFunc(DailyPrizeEntryInfo dailyPrizeEntryInfo) {
        this.entryInfo = dailyPrizeEntryInfo;
    }
}
