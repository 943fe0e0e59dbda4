/*
 * Decides whether this app open is a user's first and logs the answer. The local pending flag, a
 * cloud flag and the cached user type are zipped together. Non-guests count as first only if the
 * cloud flag is unset, and the flag is then set.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.user

import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission
import pch.apps.pchsweeps.mvp.domain.services.log.LogService
import pch.apps.pchsweeps.persistence.cloud_variables.CloudVariablesDao
import pch.apps.pchsweeps.utils.AppPref
import pch.apps.pchsweeps.utils.AppPrefImpl

import hu.akarnokd.rxjava.interop.RxJavaInterop

import rx.Completable
import rx.Single
import rx.functions.Func3

/**
 * Checks whether a user opening the app for the first time needs to be logged, and logs it.
 */
class LogUserOpensAppFirstTimeUseCaseImpl constructor(
        private val appPref: AppPref,
        private val sessionService: SessionService,
        private val cloudVariablesDao: CloudVariablesDao,
        private val logService: LogService
) : LogUserOpensAppFirstTimeUseCase {

    /**
     * The preference is read when this method is called, not on subscription. The cloud value
     * counts as set only when its string is true, ignoring case. Lookup errors read as false,
     * though a credentials error fails the zip.
     */
    override fun logFirstTimeOpen(): Completable =
            (Single.zip(
            Single.just((appPref as AppPrefImpl).prefs.getBoolean("USER_FIRST_TIME_OPEN_PENDING_TRACK", false)),
            sessionService.getCredentials(SessionService.CredentialsType.EMH).flatMap{ c->
                    RxJavaInterop.toV1Single(cloudVariablesDao.getVariable<String>(c, "pchApp.firstTimeUser.EntersApp_Flag")).flatMap{ json ->
                        Single.just(json.toBoolean())
                    }.onErrorReturn { false }
            },
            sessionService.getUserTypeCached(),
            Func3<Boolean, Boolean, UserTypePermission, Pair<Flags, UserTypePermission>> { flags, cloudFlagExists, p -> Pair(Flags(flags, cloudFlagExists), p) })
            .flatMap { f ->
                // Guests only use the local pending flag; other users also get the cloud flag set
                if (f.second == UserTypePermission.GUEST) {
                    // Clearing the pending flag makes the next guest open log false.
                    if(f.first.pending) {
                        appPref.setUserFirstTimeOpenPendingTrack(false)
                        return@flatMap Single.just(true)
                    }
                    return@flatMap Single.just(false)
                }
                // The flag is cleared before the cloud write, so it stays false even if that write
                // fails.
                if(f.first.pending){
                    appPref.setUserFirstTimeOpenPendingTrack(false)
                    // E.g. pending=true, cloud=false writes the flag and logs true; pending=true,
                    // cloud=true logs false.
                    if (!f.first.cloud) {
                        return@flatMap updateCloudFlag()
                                .andThen(Single.just(true))
                    }
                    return@flatMap Single.just(false)
                }
                // Not pending but cloud unset: set the flag, yet log false.
                if(!f.first.cloud){
                    return@flatMap updateCloudFlag().andThen(Single.just(false))
                }
                return@flatMap Single.just(false)
            }).flatMapCompletable { isFirstTime ->
                logService.logUserEntersApp(isFirstTime)
            }

    private data class Flags(
            val pending: Boolean,
            val cloud: Boolean
    )

    /**
     * Fetches EMH credentials anew and stores true under the cloud variable that logFirstTimeOpen
     * reads.
     */
    private fun updateCloudFlag() = sessionService.getCredentials(SessionService.CredentialsType.EMH).flatMapCompletable { c ->
            RxJavaInterop.toV1Completable(cloudVariablesDao.setVariable(c, "pchApp.firstTimeUser.EntersApp_Flag", true, null))
    }
}
