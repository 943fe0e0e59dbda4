/*
 * A Func1 that takes a UserDetails and always answers Boolean.TRUE. The two shared instances
 * differ only in variant and behave identically.
 */
package unnamed;

import pch.apps.pchsweeps.mvp.domain.services.rewards.UserDetails;

import rx.functions.Func1;

public final class AlwaysTrueFunction<T, R> implements Func1<T, R> {
    public static final AlwaysTrueFunction FIRST = new AlwaysTrueFunction(0);
    public static final AlwaysTrueFunction SECOND = new AlwaysTrueFunction(1);
    public final int variant;

    public AlwaysTrueFunction(int variant) {
        this.variant = variant;
    }

    /**
     * Both variants cast the input, so a non-null argument that is not a UserDetails throws
     * ClassCastException. Any variant other than 0 or 1 throws NullPointerException.
     */
    @Override // rx.functions.Func1
    public final R call(T t) {
        int i = this.variant;
        if (i != 0) {
            if (i == 1) {
                UserDetails details = (UserDetails) t;
                return (R) Boolean.TRUE;
            }
            throw null;
        }
        UserDetails details = (UserDetails) t;
        return (R) Boolean.TRUE;
    }
}
