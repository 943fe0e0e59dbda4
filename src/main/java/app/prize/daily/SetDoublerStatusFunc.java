/*
 * Rx mapping step that writes each incoming DoublerStatus onto the entry info captured at
 * construction and emits that object.
 */
package app.prize.daily;

import pch.apps.pchsweeps.mvp.domain.services.daily_prize.DailyPrizeEntryInfo;
import pch.apps.pchsweeps.mvp.model.daily_prize.DoublerStatus;

import rx.functions.Func1;

public final class SetDoublerStatusFunc implements Func1<DoublerStatus, DailyPrizeEntryInfo> {
    private final DailyPrizeEntryInfo entryInfo;

    @Override
    public final DailyPrizeEntryInfo call(DoublerStatus doublerStatus) {
        this.entryInfo.doublerStatus = doublerStatus;
        return this.entryInfo;
    }

    public SetDoublerStatusFunc(DailyPrizeEntryInfo dailyPrizeEntryInfo) {
        this.entryInfo = dailyPrizeEntryInfo;
    }
}
