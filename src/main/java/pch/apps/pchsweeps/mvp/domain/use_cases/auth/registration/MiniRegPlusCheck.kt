/*
 * Lets only mini reg plus users continue the upgrade and fetches an auth ticket for the given
 * string.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration

import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission

import rx.Single
import rx.functions.Func1

class MiniRegPlusCheck(
    val useCaseImpl: UpgradeToFullRegUseCaseImpl,
    val authTicket: String) : Func1<UserTypePermission?, Single<String>> {
    override fun call(userType: UserTypePermission?): Single<String> {
        if (userType != UserTypePermission.MINI_REG_PLUS) {
            // Thrown inside flatMap, so it reaches the caller as an error on the stream.
            throw RuntimeException("Must be MINIREG PLUS to be eligible to upgrade to FULLREG")
        }

        // A fetch error yields an empty ticket, and UpgradeAuthTicketStep then reports an invalid
        // password.
        return useCaseImpl.sessionService.getAuthTicket(authTicket).onErrorResumeNext(RecoverEmptyTicket)
    }
}
