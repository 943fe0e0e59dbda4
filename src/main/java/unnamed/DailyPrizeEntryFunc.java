/*
 * Maps each input to Boolean.TRUE in both modes, so a stream of DailyPrizeEntryInfo values becomes
 * a stream of true. The input is cast first, so another type throws ClassCastException.
 */
package unnamed;

import pch.apps.pchsweeps.mvp.domain.services.daily_prize.DailyPrizeEntryInfo;

import rx.functions.Func1;

/**
 * Maps any {@link DailyPrizeEntryInfo} to {@code true}.
 * */
public final class DailyPrizeEntryFunc<T, R> implements Func1<T, R> {

    public static final DailyPrizeEntryFunc ZERO_INSTANCE = new DailyPrizeEntryFunc(0);
    public static final DailyPrizeEntryFunc ONE_INSTANCE = new DailyPrizeEntryFunc(1);
    public final int mode;

    public DailyPrizeEntryFunc(int mode) {
        this.mode = mode;
    }

    @Override
    public R call(T dailyPrizeEntryInfo) {
        // Modes other than 0 and 1 throw a NullPointerException before the input is read.
        if (mode != 0 && mode != 1) {
            throw null;
        }
        DailyPrizeEntryInfo info = (DailyPrizeEntryInfo) dailyPrizeEntryInfo;
        return mode == 0 ? (R) Boolean.TRUE : (R) Boolean.TRUE;
    }
}
