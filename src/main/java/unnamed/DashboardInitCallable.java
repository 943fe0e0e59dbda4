package unnamed;

import java.util.concurrent.Callable;

import pch.apps.pchsweeps.mvp.presenter.dashboard.InitDataSingleFactory;

/**
 * Callable that returns the permission held by the dashboard presenter's init step.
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
        // Both indices return the same permission, read when call runs rather than when the
        // callable is built. Other indices throw a NullPointerException.
        switch (action) {
            case 0:
                return ((InitDataSingleFactory) target).getPermission();
            case 1:
                return ((InitDataSingleFactory) target).getPermission();
            default:
                throw null;
        }
    }
}
