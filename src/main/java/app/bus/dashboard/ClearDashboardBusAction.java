/*
 * Stateless Rx Action0 that, when run, releases the dashboard event bus singleton; INSTANCE is the
 * only object.
 */
package app.bus.dashboard;

import pch.apps.pchsweeps.eventbus.dashboard.DashboardEventBus;

import rx.functions.Action0;

public final class ClearDashboardBusAction implements Action0 {
    public static final ClearDashboardBusAction INSTANCE = new ClearDashboardBusAction();

    @Override
    public final void call() {
        // Only assigns null, so running the action again does no harm.
        DashboardEventBus.instance = null;
    }

    private ClearDashboardBusAction() {
    }
}
