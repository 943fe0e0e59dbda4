/*
 * Answers VIP questions for the screens by chaining the session service, the app data service and
 * the VIP DAO. The VIP settings in the AppLoadManager's v26Config choose the path. With VIP
 * enabled, the DAO config for the user's EMH credentials supplies the status, badge or alert. With
 * VIP off, badges come from session segments and alerts are fixed. RxJavaInterop converts the
 * DAO's RxJava 2 results to RxJava 1.
 */
package pch.apps.pchsweeps.mvp.domain.services.vip

import hu.akarnokd.rxjava.interop.RxJavaInterop

import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.exception.RxInvalidAccessToken
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager
import pch.apps.pchsweeps.mvp.model.vip.VipBadgeStatus
import pch.apps.pchsweeps.mvp.model.vip.VipConfig
import pch.apps.pchsweeps.persistence.vip.VipDAO
import pch.apps.pchsweeps.persistence.vip.exception.RXInvalidVipStatusException

import rx.Completable
import rx.Observable
import rx.Single
import rx.functions.Func2

open class VipServiceImpl(var appDataService: AppDataService, var sessionService: SessionService, var vipDAO: VipDAO) : VipService {



    override fun getVipStatus(): Observable<VipService.VipStatus> {

        return sessionService


                .getAccessToken(false).toObservable()

                .flatMap { accessToken ->

                    if (accessToken.isNullOrEmpty())

                        // The throw happens inside flatMap, so a null or empty token reaches
                        // subscribers as an error instead of escaping the call.
                        throw RxInvalidAccessToken()



                    sessionService.getCredentials(SessionService.CredentialsType.EMH).flatMap { RxJavaInterop.toV1Single(vipDAO.getVipConfig(true, it)) }
                            .toObservable()

                            .map { toVipStatus(it) }

                }

    }



    /**
     * The token check and the AppLoadManager load come first; getBadgeStatus runs without
     * forceTags, so an elite badge is reported as is.
     */
    override fun getVipBadgeStatus(): Observable<VipBadgeStatus> {

        return sessionService

                .getAccessToken(false).toObservable()

                .flatMap { fetchAppLoadManager(it, false, false) }

                .flatMapSingle { getBadgeStatus(it, false) }
    }


    /**
     * Unlike getVipBadgeStatus, this skips the token check and uses forceTags, so VIP_ELITE also
     * needs the CFVE segment.
     */
    override fun fetchVipBadge(appLoadManager: AppLoadManager): Single<VipBadgeStatus> {
        return getBadgeStatus(appLoadManager, true)
    }

    /**
     * Reads only the enabled flag of each AppLoadManager emitted, with no token check; v26Config
     * must be non-null or the !! throws.
     */
    override fun observeVipEnabled(): Observable<Boolean> {

        return appDataService

                .loadAppLoadManager(false, false)


                .map { isVipEnabled(it) }

    }



    override fun getRulesUrl(): Observable<String> {

        return sessionService

                .getAccessToken(false).toObservable()

                .flatMap { fetchAppLoadManager(it, false, false) }

                .flatMap { buildRulesUrl(it) }

    }



    /**
     * The caller supplies the AppLoadManager; with VIP enabled the alert comes from the DAO
     * config, otherwise a DisabledAlert is emitted once.
     */
    override fun getVipAlert(appLoadManager: AppLoadManager): Observable<VipService.Alert> {

        return if (appLoadManager.v26Config!!.vipConfiguration.cfVipEnabled) {


            sessionService.getCredentials(SessionService.CredentialsType.EMH).flatMap { credentials ->

                RxJavaInterop.toV1Single(vipDAO.getVipConfig(false, credentials)).map { toAlert(it) }

            }.toObservable()

        } else Observable.just<VipService.Alert>(DisabledAlert(this))

    }



    /**
     * getAppLoad, getAppLoadByToken and fetchAppLoad behave the same: a token check, then a load
     * with refresh and force false.
     */
    override fun getAppLoad(accessToken: String?): Observable<AppLoadManager> {

        return fetchAppLoadManager(accessToken, false, false)

    }



    override fun getAppLoadByToken(accessToken: String?): Observable<AppLoadManager> {

        return fetchAppLoadManager(accessToken, false, false)

    }



    override fun fetchAppLoad(accessToken: String?): Observable<AppLoadManager> {

        return fetchAppLoadManager(accessToken, false, false)

    }



    override fun clearVipStatus(accessToken: String?): Completable {

        // This check runs at call time, outside any stream, so an empty token throws to the caller
        // instead of producing an error Completable.
        if (accessToken.isNullOrEmpty())

            throw RxInvalidAccessToken()



        // Marks the alert as shown for the user's EMH credentials; the returned Completable ends
        // when the DAO's does.
        return sessionService.getCredentials(SessionService.CredentialsType.EMH).flatMapCompletable { RxJavaInterop.toV1Completable(vipDAO.markAlertShown(it)) }

    }



    override fun getVipModalAutoCloseTime(appLoadManager: AppLoadManager): Long {

        return appLoadManager.v26Config!!.vipConfiguration.cfVipModalAutoClose

    }



    private fun isVipEnabled(appLoadManager: AppLoadManager): Boolean {

        return appLoadManager.v26Config!!.vipConfiguration.cfVipEnabled

    }



    /**
     * Throws RxInvalidAccessToken synchronously. Callers that invoke it inside flatMap turn that
     * into an error signal, while getAppLoad and its twins throw at call time.
     */
    private fun fetchAppLoadManager(accessToken: String?, refresh: Boolean, force: Boolean): Observable<AppLoadManager> {

        if (accessToken.isNullOrEmpty())

            throw RxInvalidAccessToken()



        return appDataService.loadAppLoadManager(refresh, force)

    }



    private fun buildRulesUrl(manager: AppLoadManager): Observable<String> {

        // Appends the plain credentials as query parameters; for example, rulesUrl "rules", email
        // "a" and gmt "b" give "rules?em=a&e=b".
        return sessionService.getCredentials(SessionService.CredentialsType.PLAIN).toObservable()

                .map { credentials ->

                    val url = manager.v26Config!!.vipConfiguration.rulesUrl


                    "$url?em=${credentials.email}&e=${credentials.gmt}"

                }

    }



    /**
     * A null config fails the stream with RXInvalidVipStatusException, because map turns the throw
     * into an error.
     */
    private fun toVipStatus(config: VipConfig?): VipService.VipStatus {

        if (config == null)

            throw RXInvalidVipStatusException()



        return VipStatusImpl(config)

    }



    private fun getBadgeStatus(appLoadManager: AppLoadManager, forceTags: Boolean): Single<VipBadgeStatus> {
        return if (appLoadManager.v26Config!!.vipConfiguration.cfVipEnabled) {
            // The credentials become an Observable so flatMapSingle can chain the DAO lookup and
            // the tag check; the final toSingle expects exactly one item, which the single
            // credentials emission supplies.
            sessionService.getCredentials(SessionService.CredentialsType.EMH).toObservable()
                    .flatMapSingle { credentials ->
                        RxJavaInterop.toV1Single(vipDAO.getVipConfig(true, credentials)
                                .map { it.badge })
                    }
                    .flatMapSingle { badge ->
                        val status = Single.just(VipBadgeStatus.getInstance(badge))
                        val tags = sessionService.getSegments()

                        if (forceTags) {
                            // The elite badge is only shown when the user also has the "CFVE" segment
                            Single.zip(tags, status, Func2<List<String>?, VipBadgeStatus, VipBadgeStatus> { tags, status ->
                                if (status == VipBadgeStatus.VIP_ELITE) {
                                    return@Func2 if (tags != null && tags.contains("CFVE")) VipBadgeStatus.VIP_ELITE else VipBadgeStatus.VIP
                                }
                                status
                            })
                        } else {
                            status
                        }
                    }
                    .toSingle()
        } else {
            // With VIP off, segments alone decide: CUSTV gives VIP, and anything else, including
            // null, gives AVERAGE.
            sessionService
                    .getSegments()
                    .map { tags -> badgeFromTags(tags) }
        }
    }

    private fun badgeFromTags(tags: List<String?>?): VipBadgeStatus {
        return if (tags != null && tags.contains("CUSTV")) VipBadgeStatus.VIP else VipBadgeStatus.AVERAGE
    }



    private fun toAlert(alertInfo: VipConfig): VipService.Alert {

        // Alert codes: 0 gives not enabled and not dismissed, 1 gives enabled and not dismissed,
        // and 2 gives enabled and dismissed; any other nonzero value counts as enabled and not
        // dismissed.
        val enabled = alertInfo.alert != 0

        val dismissed = alertInfo.alert == 2



        return object : VipService.Alert {

            override fun isEnabled(): Boolean {

                return enabled

            }



            override fun isDismissed(): Boolean {

                return dismissed

            }

        }

    }



}
