package app.prize.daily;

import pch.apps.pchsweeps.mvp.domain.services.daily_prize.DailyPrizeEntryInfo;

import rx.functions.Func1;

public final class EntryInfoSupplierFunc implements Func1 {
    private final DailyPrizeEntryInfo entryInfo;

    @Override
    public final Object call(Object obj) {
        // The argument is ignored. The captured object is returned, so changes made to it
        // elsewhere show up here.
        return this.entryInfo;
    }

    public EntryInfoSupplierFunc(DailyPrizeEntryInfo dailyPrizeEntryInfo) {
        this.entryInfo = dailyPrizeEntryInfo;
    }
}
