/*
 * Maps each UserTypePermission to a Pair of the held AppLoadManager target and that permission, so
 * an Rx chain can carry both values forward together. Variants 0 and 1 build the same pair.
 */
package unnamed;

import android.util.Pair;

import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission;
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager;

import rx.functions.Func1;

public final class AppLoadPermissionPairer<T, R> implements Func1<T, R> {
    public final int variant;
    public final Object target;

    public AppLoadPermissionPairer(int variant, Object target) {
        this.variant = variant;
        this.target = target;
    }

    @Override // rx.functions.Func1
    public final R call(T t) {
        // The target is cast on every call, so it must be an AppLoadManager. The input must be a
        // UserTypePermission or null, and a variant value outside 0 and 1 throws
        // NullPointerException.
        int i = this.variant;
        if (i != 0) {
            if (i == 1) {
                UserTypePermission permission = (UserTypePermission) t;
                return (R) new Pair((AppLoadManager) this.target, permission);
            }
            throw null;
        }
        UserTypePermission permission = (UserTypePermission) t;
        return (R) new Pair((AppLoadManager) this.target, permission);
    }
}
