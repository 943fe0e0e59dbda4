/*
 * Stateless Rx mapping step that turns any DoublerStatus into DoublerSubmitResult.EXPIRED.
 */
package app.prize.daily;

import pch.apps.pchsweeps.mvp.domain.services.daily_prize.DoublerSubmitResult;
import pch.apps.pchsweeps.mvp.model.daily_prize.DoublerStatus;

import rx.functions.Func1;

public final class ExpiredDoublerResultFunc implements Func1<DoublerStatus, DoublerSubmitResult> {
    public static final ExpiredDoublerResultFunc INSTANCE = new ExpiredDoublerResultFunc();

    @Override
    public final DoublerSubmitResult call(DoublerStatus obj) {
        return DoublerSubmitResult.EXPIRED;
    }

    private ExpiredDoublerResultFunc() {
    }
}
