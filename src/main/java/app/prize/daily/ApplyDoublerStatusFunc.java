/*
 * Rx Func3 combiner that writes its third input, a DoublerStatus, into the given
 * DailyPrizeEntryInfo and emits that same object.
 */
package app.prize.daily;

import pch.apps.pchsweeps.mvp.domain.services.daily_prize.DailyPrizeEntryInfo;
import pch.apps.pchsweeps.mvp.model.daily_prize.DoublerStatus;

import rx.functions.Func3;

public final class ApplyDoublerStatusFunc implements Func3<Boolean, DailyPrizeEntryInfo, DoublerStatus, DailyPrizeEntryInfo> {
    public static final ApplyDoublerStatusFunc INSTANCE = new ApplyDoublerStatusFunc();

    @Override
    public final DailyPrizeEntryInfo call(Boolean obj, DailyPrizeEntryInfo dailyPrizeEntryInfo, DoublerStatus doublerStatus) {
        dailyPrizeEntryInfo.doublerStatus = doublerStatus;
        return dailyPrizeEntryInfo;
    }

    private ApplyDoublerStatusFunc() {
    }
}
