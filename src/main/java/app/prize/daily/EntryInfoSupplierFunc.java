/*
 * Rx mapping step that discards the DailyPrizeStatus it receives and emits the entry info captured
 * at construction.
 */
package app.prize.daily;

import pch.apps.pchsweeps.mvp.domain.services.daily_prize.DailyPrizeEntryInfo;
import pch.apps.pchsweeps.mvp.model.daily_prize.DailyPrizeStatus;

import rx.functions.Func1;

public final class EntryInfoSupplierFunc implements Func1<DailyPrizeStatus, DailyPrizeEntryInfo> {
    private final DailyPrizeEntryInfo entryInfo;

    @Override
    public final DailyPrizeEntryInfo call(DailyPrizeStatus obj) {
        // Every call returns the same instance, so changes made to it downstream show up in later
        // emissions.
        return this.entryInfo;
    }

    public EntryInfoSupplierFunc(DailyPrizeEntryInfo dailyPrizeEntryInfo) {
        this.entryInfo = dailyPrizeEntryInfo;
    }
}
