/*
 * Maps each VIP enabled flag either to the user's initials zipped with their prefixed detail
 * level, or to a single null item.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.nav_bar

import android.util.Pair
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.user_details.UserDetailsServiceImpl
import rx.Observable
import rx.functions.Func1
import timber.log.Timber

/**
 * Needs SessionServiceImpl and UserDetailsServiceImpl, or the casts throw.
 */
class VipIconClickFetchInitialsFunction(private val impl: VipIconClickUseCaseImpl) : Func1<Boolean?, Observable<Pair<String, String>?>> {
    override fun call(isVipEnabledFlag: Boolean?): Observable<Pair<String, String>?> {

        Timber.d("isVipEnabledFlag: %s", isVipEnabledFlag)

        // The flag must be non-null, because the !! operator throws on null.
        return if (isVipEnabledFlag!!) {
            // zip pairs the initials with the level, which is read from preferences only when the
            // Observable is subscribed. A missing level becomes empty, giving just user_level_.
            Observable.zip(
                (impl.mSessionService as SessionServiceImpl).getUserInitials().toObservable(),
                Observable.fromCallable { (impl.mUserDetailsService as UserDetailsServiceImpl).mAppPref.getUserDetailLevel().orEmpty() },
                VipIconClickFetchInitialsCombiner
            )
        } else {
            // VIP disabled: emit a single null item
            Observable.just(null)
        }

    }
}
