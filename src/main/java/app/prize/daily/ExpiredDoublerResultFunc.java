package app.prize.daily;

import pch.apps.pchsweeps.mvp.domain.services.daily_prize.DoublerSubmitResult;

import rx.functions.Func1;

public final class ExpiredDoublerResultFunc implements Func1 {
    public static final ExpiredDoublerResultFunc INSTANCE = new ExpiredDoublerResultFunc();

    @Override
    public final Object call(Object obj) {
        // The input is ignored: every emission maps to EXPIRED, whatever it held.
        return DoublerSubmitResult.EXPIRED;
    }

    private ExpiredDoublerResultFunc() {
    }
}
