/*
 * Rx Func0 that hands back the AppLoadManager given at construction, so a stream can start from an
 * existing manager.
 */
package app.data.pairs;

import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager;

import rx.functions.Func0;

public final class AppLoadManagerFunc implements Func0<AppLoadManager> {
    private final AppLoadManager appLoadManager;

    @Override
    public final AppLoadManager call() {
        // Returns the same stored reference on every call, null if null was passed in.
        return this.appLoadManager;
    }

    public AppLoadManagerFunc(AppLoadManager appLoadManager) {
        this.appLoadManager = appLoadManager;
    }
}
