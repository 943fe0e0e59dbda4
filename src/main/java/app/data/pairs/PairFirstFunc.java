/*
 * Rx mapping step that takes an android.util.Pair and returns its first element, cast to
 * AppDataService.ContentPathProperties.
 */
package app.data.pairs;

import android.util.Pair;

import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService;

import rx.functions.Func1;

public final class PairFirstFunc implements Func1 {
    public static final PairFirstFunc INSTANCE = new PairFirstFunc();

    @Override
    public final Object call(Object pair) {
        // Throws ClassCastException if the input is not a Pair or its first element is another
        // type; a null first element passes through.
        return ((AppDataService.ContentPathProperties) ((Pair) pair).first);
    }

    private PairFirstFunc() {
    }
}
