/*
 * Second upgrade step: a false mini reg check is thrown as a RuntimeException, which the
 * surrounding flatMap turns into an error. UpgradeErrorFallback does not catch it, since it wraps
 * only the getAuthTicket call.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration

import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionServiceImpl

import rx.Single
import rx.functions.Func1

class UpgradeAuthTicketMapper(val impl: UpgradeToMiniRegPlusUseCaseImpl, val authTicket : String) : Func1<Boolean, Single<String>>
{
 override fun  call(ok : Boolean ) : Single<String>
 {
     if (!ok)
     {
       throw RuntimeException("User must be a Mini Reg user in order to get a Mini Reg Plus upgrade ")
     }
     // Any error falls back to an empty ticket
     return (impl.sessionService as SessionServiceImpl).getAuthTicket(authTicket).onErrorResumeNext( UpgradeErrorFallback)
 }
}
