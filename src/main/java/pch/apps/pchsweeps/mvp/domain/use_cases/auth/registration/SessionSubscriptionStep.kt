/*
 * After login, reads the user's subscriptions, then runs the recency check and the email opt-in
 * log, emitting true only when the opt-in was logged.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration

import hu.akarnokd.rxjava.interop.RxJavaInterop

import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionServiceImpl
import pch.apps.pchsweeps.persistence.authentication.AuthenticateDAOImpl

import rx.Single
import rx.functions.Func1

class SessionSubscriptionStep(val parent: UpgradeValidationStep) : Func1<String?, Single<Boolean>> {
    override fun call(authTicket: String?): Single<Boolean> {
        // Inside with, this is the use case, which both checks receive.
        with(parent.parent.parent.useCaseImpl) {
            return RxJavaInterop.toV1Single(
                ((sessionService as SessionServiceImpl).mAuthenticateDAO as AuthenticateDAOImpl).getUserSubscriptions())
                .flatMap(RegistrationRecentCheck(this))
                .flatMap(MailableCheck(this))
        }
    }
}
