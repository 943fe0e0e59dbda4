/*
 * Turns a visit-tracking result into one Completable of three steps chained with andThen: log the
 * promo, log the visit, then run trackVisit with the mapper's promo id and source. Each step
 * starts only after the previous one completes, so a failure stops the rest. The branches differ
 * only in the visit log call, and any other type throws NullPointerException.
 */
package unnamed

import app.sdk.bridge.AppCallBridge

import io.reactivex.Completable
import io.reactivex.functions.Function

import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission
import pch.apps.pchsweeps.mvp.domain.services.log.session.SessionLogServiceImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.session.TrackUserVisitUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.session.UserVisitMapper

class VisitTrackingMapper<T, R>(
    val type: Int,
    val execute: UserVisitMapper
) :
    Function<TrackUserVisitUseCaseImpl.ResultWrapper, Completable> {
    // type 0 logs a recognized user's visit, type 1 a guest's visit
    override fun apply(wrapper: TrackUserVisitUseCaseImpl.ResultWrapper): Completable = when (type) {
        // This path needs pchUserSessionProperties to be non-null. The !! is evaluated while the
        // Completable is being built, so a null throws before any logging starts. Its regLevel
        // picks the permission for the location lookup, falling back to FULL_REG_GOLD when
        // fromLabel returns null.
        0 -> (execute.useCase.sessionLogService as SessionLogServiceImpl)
            .logPromo(wrapper.visitEventProperties.promoProperties)
            .andThen(
                execute.useCase.sessionLogService.logVisitRecognized(
                    wrapper.visitEventProperties,
                    wrapper.pchUserSessionProperties!!,
                    wrapper.sdkProperties,
                    AppCallBridge.centralBusinessLocationWithDefaults(
                        execute.useCase,
                        UserTypePermission.fromLabel(wrapper.pchUserSessionProperties!!.regLevel)
                            ?: UserTypePermission.FULL_REG_GOLD
                    )
                ).andThen(execute.useCase.trackVisit(wrapper, execute.promoId, execute.promoSource))
            )
        // This path uses GUEST both as the label and for the location lookup, so it never reads
        // the session properties.
        1 -> (execute.useCase.sessionLogService as SessionLogServiceImpl)
            .logPromo(wrapper.visitEventProperties.promoProperties)
            .andThen(
                execute.useCase.sessionLogService.logVisitUnrecognized(
                    UserTypePermission.GUEST.label,
                    wrapper.visitEventProperties,
                    wrapper.sdkProperties,
                    AppCallBridge.centralBusinessLocationWithDefaults(execute.useCase, UserTypePermission.GUEST)
                ).andThen(execute.useCase.trackVisit(wrapper, execute.promoId, execute.promoSource))
            )
        else -> throw NullPointerException()
    }
}
