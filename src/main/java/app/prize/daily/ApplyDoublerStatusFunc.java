package app.prize.daily;

import pch.apps.pchsweeps.mvp.domain.services.daily_prize.DailyPrizeEntryInfo;
import pch.apps.pchsweeps.mvp.model.daily_prize.DoublerStatus;

import rx.functions.Func3;

public final class ApplyDoublerStatusFunc implements Func3 {
    public static final ApplyDoublerStatusFunc INSTANCE = new ApplyDoublerStatusFunc();

    @Override
    public final Object call(Object obj, Object obj2, Object obj3) {
        DailyPrizeEntryInfo dailyPrizeEntryInfo = (DailyPrizeEntryInfo) obj2;
        // The order differs from BindDoublerStatusFunc: the entry is second, the status third, and
        // the first is ignored. This changes the object passed in.
        dailyPrizeEntryInfo.doublerStatus = (DoublerStatus) obj3;
        return dailyPrizeEntryInfo;
    }

    private ApplyDoublerStatusFunc() {
    }
}
