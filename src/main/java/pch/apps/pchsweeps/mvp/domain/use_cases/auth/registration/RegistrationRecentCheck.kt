/*
 * Emits true only when the first-ever registration date counts as recent and the session reports a
 * login.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration

import hu.akarnokd.rxjava.interop.RxJavaInterop

import pch.apps.pchsweeps.mvp.domain.services.authenticate.IsRegistrationRecent1
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionServiceImpl
import pch.apps.pchsweeps.persistence.authentication.AuthenticateDAOImpl

import rx.Single
import rx.functions.Func1

class RegistrationRecentCheck(val useCaseImpl: UpgradeToFullRegUseCaseImpl) : Func1<String?, Single<Boolean>> {
    /**
     * The incoming string does not affect the result; the casts require SessionServiceImpl holding
     * an AuthenticateDAOImpl.
     */
    override fun call(hs: String?): Single<Boolean> = RxJavaInterop.toV1Single(
        ((useCaseImpl.sessionService as SessionServiceImpl).mAuthenticateDAO as AuthenticateDAOImpl).getFirstEverRegDate())
        .map(IsRegistrationRecent1)
        .flatMap(RegistrationRecentMapper(this))
}
