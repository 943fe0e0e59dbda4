/*
 * RxJava 1 function that, given a user's permission type, logs a registration event and an
 * email-verify-shown session event together. The session log call returns an RxJava 2 Completable,
 * so it is converted to version 1 before both are merged into one result.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.auth

import app.sdk.bridge.AppCallBridge
import hu.akarnokd.rxjava.interop.RxJavaInterop

import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission
import pch.apps.pchsweeps.mvp.domain.services.log.LogServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.log.session.SessionLogServiceImpl

import rx.Completable
import rx.functions.Func1

class RegistrationEventsUseCaseImplLogRegistrationEvent1(
        private val registrationEventsUseCase: RegistrationEventsUseCaseImpl,
        private val eventName: String,
        private val eventSource: String?
) : Func1<UserTypePermission, Completable> {

    override fun call(userTypePermission: UserTypePermission): Completable {
        // Both casts need the injected services to be the Impl classes; this use case object is
        // also passed as the receiver for the business-location lookup.
        val completables = arrayOf(
                (registrationEventsUseCase.logService as LogServiceImpl).logRegistrationEvent(eventName, eventSource),
                // location type resolved with the default value of the second argument
                RxJavaInterop.toV1Completable((registrationEventsUseCase.sessionLogService as SessionLogServiceImpl)
                        .logEmailVerifyShown(AppCallBridge.centralBusinessLocationWithDefaults(registrationEventsUseCase, userTypePermission)))
        )
        // merge subscribes to both at once, so the two logs run with no fixed order; the result
        // completes when both complete and fails as soon as either fails.
        return Completable.merge(*completables)
    }
}
