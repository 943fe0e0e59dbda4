/*
 * Logs that a registration or sign-in modal was shown. It reads the cached user type, then
 * resolves two things in parallel: where the modal was opened from, and which modal it is. Both
 * feed one session log call. The source lookup may query app data and carousel missions to tell a
 * promo from a card or a tile.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.session

import app.sdk.bridge.AppCallBridge
import com.robinhood.ticker.TickerUtils.toV2Single
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission
import pch.apps.pchsweeps.mvp.domain.services.carousel.CarouselService
import pch.apps.pchsweeps.mvp.domain.services.log.CBLUtil
import pch.apps.pchsweeps.mvp.domain.services.log.session.SessionLogService
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.RegistrationEventsUseCase.EventSource
import pch.apps.pchsweeps.ui.authentication.FullRegistrationFormView
import pch.apps.pchsweeps.ui.authentication.MiniRegPlusFormView
import pch.apps.pchsweeps.ui.authentication.MiniRegPlusUpgradeFormView
import pch.apps.pchsweeps.ui.authentication.SignInView

class TrackSessionPopUpUseCaseImpl(
        private val sessionService: SessionService,
        private val sessionLogService: SessionLogService,
        private val appDataService: AppDataService,
        private val carouselService: CarouselService
) : TrackSessionPopUpUseCase, CBLUtil {


    fun track(modalType: String, path: String?, source: EventSource?): Completable {
        // zip waits for both lookups before logging. The empty-string Single only lets the log
        // Completable sit inside flatMap, and ignoreElement then drops it. The path is sent only
        // when the source is not HAMBURGER.
        return sessionService.getUserTypeCached().toV2Single()
                .flatMap { u ->
                    Single.zip(getSource(source, path, u!!), getModalType(modalType),
                            BiFunction { modalSource: SessionLogService.ModalSource, modalType: SessionLogService.ModalType ->
                                Pair(modalSource, modalType)
                            }).flatMap { (modalSource, modalType) ->
                        sessionLogService.logRegistrationSignInModal(modalType!!, if (modalSource == SessionLogService.ModalSource.HAMBURGER) null else path, modalSource, AppCallBridge.centralBusinessLocationWithDefaults(this, u!!))
                                .andThen(Single.just(""))
                    }
                }
                .ignoreElement()
    }

    /**
     * Only an ACTION source with a non-null path triggers service lookups. If PROMO_ORIGIN content
     * exists for that path, the source is PROMO.
     */
    private fun getSource(source: EventSource?, path: String?, user: UserTypePermission): Single<SessionLogService.ModalSource> {
        return if (source == EventSource.ACTION && path != null) {
            appDataService.fetchContentPathData(AppDataService.ContentPathProperties.PROMO_ORIGIN, path)
                    .toSingle().toV2Single()
                    .flatMap { result ->
                        // Without promo origin data, the source is a carousel card if the path belongs to one, otherwise a tile
                        if (result.value == null)
                            // App load data is required to fetch carousel missions. A card matches
                            // when its name equals the path in any mission, e.g. path "x" and a
                            // card named "x" yields CARD.
                            appDataService.loadAppLoadManager(false, false)
                                    .toSingle()
                                    .flatMap { appLoad ->
                                        carouselService.getAllCarouselMissions(appLoad, user)
                                                .map { carouselList -> carouselList.any { ca -> ca.cards.any { s -> s.name == path } } }
                                    }.toV2Single()
                                    .map { if (it) SessionLogService.ModalSource.CARD else SessionLogService.ModalSource.TILE }
                        else Single.just(SessionLogService.ModalSource.PROMO)
                    }
        } else {
            // A null source falls back to HAMBURGER, as does any source other than SET_PASSWORD or
            // DROP_DOWN. That includes ACTION with a null path.
            Single.just(if (source != null) {
                when (source) {
                    EventSource.SET_PASSWORD -> SessionLogService.ModalSource.PROMO
                    EventSource.DROP_DOWN -> SessionLogService.ModalSource.DROPDOWN
                    else -> SessionLogService.ModalSource.HAMBURGER
                }
            } else SessionLogService.ModalSource.HAMBURGER)
        }
    }

    /**
     * Compares the string to fully qualified view class names. Any unmatched string yields
     * SET_PASSWORD. fromCallable defers the mapping until subscription.
     */
    private fun getModalType(path: String): Single<SessionLogService.ModalType> {
        return Single.fromCallable {
            when (path) {
                MiniRegPlusUpgradeFormView::class.java.name -> SessionLogService.ModalType.COMPLETE_NAME
                FullRegistrationFormView::class.java.name -> SessionLogService.ModalType.FULL_REG
                SignInView::class.java.name -> SessionLogService.ModalType.SIGN_IN
                MiniRegPlusFormView::class.java.name -> SessionLogService.ModalType.MINIREG_PLUS
                else -> SessionLogService.ModalType.SET_PASSWORD
            }
        }
    }
}
