/*
 * Supplies default methods for getting user credentials and loading the app wall, each delegating
 * to AppCallBridge with this instance as the receiver, so implementers get the behaviour just by
 * mixing in the interface.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.app_wall_v2

import app.sdk.bridge.AppCallBridge
import com.robinhood.ticker.TickerUtils
import io.reactivex.Single
import pch.apps.pchsweeps.mvp.domain.services.app_wall_v2.NewAppWallService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.GetASAuthTicket
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserCredentials
import pch.apps.pchsweeps.persistence.app_wall_v2.model.AppWallResult
import pch.apps.pchsweeps.utils.AdvertisingIdClientHelper

/**
 * Contract for the use case:
 * Gets App Offers and a Scoreboard.
 */
interface GetAppsAndScoreBoard : GetASAuthTicket {
    override fun getAuthTicket(sessionService: SessionService): Single<UserCredentials> =
        AppCallBridge.getBoardAuthTicket(this, sessionService)

    /**
     * Forwards to getAuthTicket, so an override of that method also changes what this returns.
     */
    fun getAuthenticatedUserCredentials(sessionService: SessionService): Single<UserCredentials> =
        getAuthTicket(sessionService)

    fun loadAppWall(
        service: NewAppWallService,
        sessionService: SessionService,
        helper: AdvertisingIdClientHelper,
        fetchAdvertisingId: Boolean
    ): Single<AppWallResult> = AppCallBridge.getAppsAndScoreBoard(this, service, sessionService, helper, fetchAdvertisingId)

    /**
     * Adapts an RxJava 1 rx.Single to the io.reactivex Single type that the other methods here
     * return.
     */
    fun <T> rx.Single<T>.applySingleHandler(): Single<T> = TickerUtils.toV2SingleFromV1(this)
}
