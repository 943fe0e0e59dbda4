/*
 * Logs exclusive sweep start and complete events for a content path, but only when the stored
 * promo-origin data for that path holds promo properties with a promo key. logExclusiveSweepEvent
 * reads the cached user type and fetches the path's data. It then hands off to
 * buildEventCompletable, which calls the matching log method with a business location type derived
 * from that user type. A complete event also clears the path's promo-origin entry alongside the
 * log call. RxJava 1 and 2 types are bridged with RxJavaInterop.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.exclusive_sweeps

import hu.akarnokd.rxjava.interop.RxJavaInterop

import io.reactivex.Completable

import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService.ContentPathProperties
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission
import pch.apps.pchsweeps.mvp.domain.services.log.exclusive_sweep.ExclusiveSweepLogService
import pch.apps.pchsweeps.mvp.domain.services.log.exclusive_sweep.ExclusiveSweepLogServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.log.exclusive_sweep.ExclusiveSweepLogServiceImpl.EventTypes
import pch.apps.pchsweeps.mvp.domain.services.log.model.PromoProperties

class ExclusiveSweepEventsUseCaseImpl(
    val mSessionService: SessionService,
    val mAppDataService: AppDataService,
    val mExclusiveSweepLogService: ExclusiveSweepLogService
) : ExclusiveSweepEventsUseCase {

    /**
     * Logs the event only when the promo properties stored for the content path have a promo key.
     */
    fun logExclusiveSweepEvent(
        exclusiveSweepEventType: EventTypes,
        contentPathName: String
    ): Completable {
        // The chain is built in RxJava 1 to match the service calls and is converted to RxJava 2
        // at the end. toSingle fails the chain unless the content path fetch emits exactly one
        // item.
        val completable = mSessionService.getUserTypeCached().flatMapCompletable { userTypePermission ->
            mAppDataService.fetchContentPathData(
                ContentPathProperties.PROMO_ORIGIN,
                contentPathName
            )
                .map { data -> data.value }
                .toSingle()
                .flatMapCompletable { value ->
                    val promoProperties = value as PromoProperties?
                    if (promoProperties?.promoKey != null) {
                        // buildEventCompletable returns an RxJava 2 Completable, so it is
                        // converted back to RxJava 1 to fit flatMapCompletable.
                        RxJavaInterop.toV1Completable(
                            buildEventCompletable(
                                exclusiveSweepEventType,
                                contentPathName,
                                promoProperties,
                                userTypePermission
                            )
                        )
                    } else {
                        // Missing properties or a null promo key complete without logging, so the
                        // caller sees success either way.
                        RxJavaInterop.toV1Completable(Completable.complete())
                    }
                }
        }
        return RxJavaInterop.toV2Completable(completable)
    }

    /**
     * This when has no else branch, so it compiles only if these two cases cover every EventTypes
     * value.
     */
    fun buildEventCompletable(
        eventType: EventTypes,
        contentPathName: String,
        promoProperties: PromoProperties,
        userTypePermission: UserTypePermission
    ): Completable = when (eventType) {
        EventTypes.EXCLUSIVE_SWEEP_START ->
            (mExclusiveSweepLogService as ExclusiveSweepLogServiceImpl).logExclusiveSweepStart(
                contentPathName,
                promoProperties,
                getBusinessLocationType(userTypePermission, false)
            )
        // mergeWith subscribes to the log call and the clear at the same time. It completes only
        // after both finish, and it fails if either fails.
        EventTypes.EXCLUSIVE_SWEEP_COMPLETE -> {
            (mExclusiveSweepLogService as ExclusiveSweepLogServiceImpl).logExclusiveSweepComplete(
                contentPathName,
                promoProperties,
                getBusinessLocationType(userTypePermission, false)
            ).mergeWith(
                RxJavaInterop.toV2Completable(
                    mAppDataService.clearContentPath(
                        ContentPathProperties.PROMO_ORIGIN,
                        contentPathName
                    )
                )
            )
        }
    }
}
