package pch.apps.pchsweeps.mvp.domain.use_cases.nav_bar

import android.util.Pair
import com.robinhood.ticker.TickerUtils
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.user_details.UserDetailsServiceImpl
import pch.apps.pchsweeps.persistence.user_details.UserDetailsDAOImpl
import rx.Observable
import rx.functions.Func1
import rx.internal.util.ScalarSynchronousObservable
import timber.log.Timber

/**
 * Needs SessionServiceImpl, and a UserDetailsServiceImpl whose DAO is UserDetailsDAOImpl, or the
 * casts throw.
 */
class VipIconClickFetchInitialsFunction(private val impl: VipIconClickUseCaseImpl) : Func1<Boolean?, Observable<Pair<String, String>>> {
    override fun call(isVipEnabledFlag: Boolean?): Observable<Pair<String, String>> {

        Timber.d.a("isVipEnabledFlag: %s", isVipEnabledFlag)

        // A null flag throws NullPointerException before anything is emitted. When true,
        // VipIconClickFetchInitialsCombiner pairs the initials with the cached user level.
        return if (isVipEnabledFlag!!) {
            Observable.a(
                (impl.mSessionService as SessionServiceImpl).userInitials().c(),
                TickerUtils.b(
                    ((impl.mUserDetailsService as UserDetailsServiceImpl).mUserDetailsDAO as UserDetailsDAOImpl)
                        .getCachedUserLevel().toObservable()
                ),
                VipIconClickFetchInitialsCombiner
            )
        } else {
            // VIP disabled: emit a single null item
            ScalarSynchronousObservable.create(null)
        }

    }
}
