package unnamed;

import java.util.concurrent.Callable;

import pch.apps.pchsweeps.mvp.presenter.dashboard.DashboardPresenterImpl$initData$obsInitData$2$2$2;

/**
 * Callable that returns the data held by the dashboard presenter's init step.
 * */
public final class DashboardInitCallable<V> implements Callable {

    public final int action;
    public final Object target;

    public DashboardInitCallable(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public Object call() {
        // Both indices return the same data field, read when call runs rather than when the
        // callable is built. Other indices throw a NullPointerException.
        switch (action) {
            case 0:
                return ((DashboardPresenterImpl$initData$obsInitData$2$2$2) target).data;
            case 1:
                return ((DashboardPresenterImpl$initData$obsInitData$2$2$2) target).data;
            default:
                throw null;
        }
    }
}
