/*
 * Verifies an email with a gmt and access code, then logs the member in and reloads app data. The
 * verified email builds the credentials, and a success event is sent before login. Each app-data
 * emission is mapped back to the email. A failure anywhere becomes a single null.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.auth.verify_email

import app.sdk.bridge.AppCallBridge
import hu.akarnokd.rxjava.interop.RxJavaInterop
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserCredentials
import pch.apps.pchsweeps.mvp.domain.services.authenticate.registration.RegistrationService
import pch.apps.pchsweeps.mvp.domain.services.log.LogService
import pch.apps.pchsweeps.utils.EncryptionUtils
import rx.Observable
import timber.log.Timber

class VerifyEmailUseCaseImpl(
    private val registrationService: RegistrationService,
    private val sessionService: SessionService,
    private val appDataService: AppDataService,
    private val logService: LogService
) : VerifyEmailUseCase {

    override fun verify(gmtPlain: String, accessCode: String): Observable<String?> {
        // Login uses the member's gmt with the SHA-256 hex of the verified email.
        return RxJavaInterop.toV1Single(registrationService.verifyEmail(gmtPlain, accessCode)).toObservable()
            .flatMap { email: String ->
                val userCredentials = UserCredentials(
                    gmtPlain,
                    EncryptionUtils.sha256Hex(email)
                )

                // Login starts only after this event completes, because it is chained with
                // andThen.
                AppCallBridge.onRegistrationEventWithDefaults(logService, "EmailVerify_Success")
                    .andThen(
                        sessionService.loginWithCredentials(userCredentials)
                            .flatMapObservable {
                                // Each emission of this load is replaced by the email. If the load
                                // emits several times, callers get the email several times; if it
                                // emits nothing, they get no email.
                                appDataService.loadAppLoadManager(true, false)
                            }
                            .map { email }
                    )
            }
            .onErrorResumeNext { error ->
                Timber.e(error, "Email verification or session authentication failed")
                // Callers get null instead of an error, so null must be treated as failure.
                Observable.just(null)
            }
    }

}
