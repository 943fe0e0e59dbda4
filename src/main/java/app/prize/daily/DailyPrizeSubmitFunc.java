package app.prize.daily;

import pch.apps.pchsweeps.mvp.domain.services.daily_prize.DailyPrizeEntryInfo;
import pch.apps.pchsweeps.mvp.domain.services.daily_prize.DailyPrizeServiceImpl;
import pch.apps.pchsweeps.mvp.model.daily_prize.DoublerStatus;

import rx.functions.Func3;

public final class DailyPrizeSubmitFunc implements Func3 {
    public static final DailyPrizeSubmitFunc INSTANCE = new DailyPrizeSubmitFunc();

    @Override
    public final Object call(Object obj, Object obj2, Object obj3) {
        DailyPrizeEntryInfo dailyPrizeEntryInfo = (DailyPrizeEntryInfo) obj2;
        DailyPrizeServiceImpl.setDoublerStatusFor((DoublerStatus) obj, dailyPrizeEntryInfo, (Boolean) obj3);
        return dailyPrizeEntryInfo;
    }

    private DailyPrizeSubmitFunc() {
    }
}
