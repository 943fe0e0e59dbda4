/*
 * Sends the full registration form to the member update call with the fetched auth ticket, then
 * passes the mapped registration result to UpgradeResultStep for validation. A missing ticket ends
 * the upgrade early with a failure.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration

import hu.akarnokd.rxjava.interop.RxJavaInterop
import io.reactivex.BackpressureStrategy

import pch.apps.pchsweeps.mvp.domain.services.authenticate.registration.RegistrationServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.authenticate.registration.UpgradeToFullRegMapper
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration.model.UpgradeAccountResult
import pch.apps.pchsweeps.mvp.model.authentication.FullRegFormData
import pch.apps.pchsweeps.persistence.authentication.RegistrationDAOImpl

import rx.Observable
import rx.functions.Func1
import rx.internal.util.ScalarSynchronousObservable

class UpgradeAuthTicketStep(
    val useCaseImpl: UpgradeToFullRegUseCaseImpl,
    val formData: FullRegFormData?) : Func1<String?, Observable<UpgradeAccountResult>> {
    override fun call(ticket: String?): Observable<UpgradeAccountResult> {
        // Without an auth ticket the upgrade fails and is not validated.
        if (ticket.isNullOrEmpty()) {
            return ScalarSynchronousObservable.create(UpgradeAccountResult(
                isSuccessful = false,
                isPasswordValid = false
            ))
        }

        // The country is always set to USA before sending; a null form is sent as null.
        formData?.country = "USA"

        // The RxJava 2 update is mapped to a RegistrationResult and converted to an RxJava 1
        // Observable, buffering items because that conversion needs a backpressure strategy.
        return RxJavaInterop.toV1Observable(
            ((useCaseImpl.registrationService as RegistrationServiceImpl).registrationDAO as RegistrationDAOImpl)
                .updateMember(formData, ticket)
                .map(UpgradeToFullRegMapper)
                .toObservable(), BackpressureStrategy.BUFFER)
            .flatMap(UpgradeResultStep(this))
    }
}
