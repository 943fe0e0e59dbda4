/*
 * Rx mapping step that returns the second element of an android.util.Pair, with no type check on
 * that element.
 */
package app.data.pairs;

import android.util.Pair;

import rx.functions.Func1;

public final class PairSecondFunc implements Func1 {
    public static final PairSecondFunc INSTANCE = new PairSecondFunc();

    @Override
    public final Object call(Object pair) {
        // Input that is not a Pair throws ClassCastException.
        return ((Pair) pair).second;
    }

    private PairSecondFunc() {
    }
}
