package pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration

import com.robinhood.ticker.TickerUtils

import pch.apps.pchsweeps.mvp.domain.services.authenticate.RegistrationRecentPredicate
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionServiceImpl
import pch.apps.pchsweeps.persistence.authentication.AuthenticateDAOImpl

import rx.Single
import rx.functions.Func1

/**
 * Ignores its argument and reads the first-ever registration date from the DAO; a session service
 * other than SessionServiceImpl throws ClassCastException.
 */
class RegistrationRecentCheck(val useCaseImpl: UpgradeToFullRegUseCaseImpl) : Func1<String?, Single<Boolean>> {
    override fun call(hs: String?): Single<Boolean> = TickerUtils.b(
        ((useCaseImpl.sessionService as SessionServiceImpl).mAuthenticateDAO as AuthenticateDAOImpl).firstEverRegDate)
        .c(RegistrationRecentPredicate)
        .a(RegistrationRecentMapper(this))
}
