/*
 * Stateless Rx Action0 that, when run, releases the nav bar event bus singleton; INSTANCE is the
 * only object.
 */
package app.bus.navbar;

import pch.apps.pchsweeps.eventbus.nav_bar.NavBarEventBus;

import rx.functions.Action0;

public final class ClearNavBarBusAction implements Action0 {
    public static final ClearNavBarBusAction INSTANCE = new ClearNavBarBusAction();

    @Override
    public final void call() {
        // Only assigns null, so repeated calls do no harm.
        NavBarEventBus.instance = null;
    }

    private ClearNavBarBusAction() {
    }
}
