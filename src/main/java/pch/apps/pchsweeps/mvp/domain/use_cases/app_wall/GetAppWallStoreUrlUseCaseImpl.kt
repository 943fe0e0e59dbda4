/*
 * Looks up the app-store URL for an app wall offer and returns it as a one-item RxJava 1
 * Observable. A configuration flag picks between two paths, and each path chains the same way: get
 * session credentials, then call the AppWallService with them and the offer wrapped in
 * AppWallOfferImpl. The service's RxJava 2 single is converted to a v1 Single so it can be
 * flat-mapped inside the session's v1 chain.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.app_wall

import hu.akarnokd.rxjava.interop.RxJavaInterop

import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService
import pch.apps.pchsweeps.mvp.domain.services.appwall.AppWallService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager

import rx.Observable

class GetAppWallStoreUrlUseCaseImpl(
    val appDataService: AppDataService,
    private val sessionService: SessionService,
    private val appWallService: AppWallService
) : GetAppWallStoreUrlUseCase {

    override fun getAppWallStoreUrl(
        appWallOffer: AppWallOffer,
        appLoadManager: AppLoadManager
    ): Observable<String> {

        val appWallV2Observable: Observable<String>
        // appWallConfiguration must already be loaded: a null value makes the `!!` throw
        // NullPointerException before any request is made. When the flag is true, EMH credentials
        // go with the new URL endpoint.
        if (appLoadManager.appWallConfiguration!!.isNewAppWallEnabled) {
            appWallV2Observable = sessionService
                .getCredentials(SessionService.CredentialsType.EMH)
                .flatMap { userCredentials ->
                    // Convert the service's single to the session's reactive type
                    RxJavaInterop.toV1Single(
                        appWallService.getNewAppStoreURL(
                            userCredentials,
                            AppWallOfferImpl(appWallOffer)
                        )
                    )
                }
                .toObservable()
        } else {
            // Otherwise PLAIN credentials go with the old endpoint, and the result is the same
            // kind of Observable.
            appWallV2Observable = sessionService
                .getCredentials(SessionService.CredentialsType.PLAIN)
                .flatMap { userCredentials ->
                    RxJavaInterop.toV1Single(
                        appWallService.getOldAppStoreURL(
                            userCredentials,
                            AppWallOfferImpl(appWallOffer)
                        )
                    )
                }
                .toObservable()
        }

        return appWallV2Observable
    }
}
