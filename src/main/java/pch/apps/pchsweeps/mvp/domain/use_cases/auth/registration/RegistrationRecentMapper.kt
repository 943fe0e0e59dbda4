/*
 * Second half of the recency check: a recent registration defers to the session's login state,
 * otherwise false.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration

import rx.Single
import rx.functions.Func1
import rx.internal.util.ScalarSynchronousSingle

class RegistrationRecentMapper(val parent: RegistrationRecentCheck) : Func1<Boolean, Single<Boolean>> {
    override fun call(recent: Boolean): Single<Boolean> =
        if (recent) parent.useCaseImpl.sessionService.isLoggedIn() else ScalarSynchronousSingle.create(false)
}
