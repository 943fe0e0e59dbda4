/*
 * Contract for logging sign-in, sign-up or an account upgrade, with an optional sign-in method and
 * error.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.session

import io.reactivex.Completable
import pch.apps.pchsweeps.mvp.domain.services.log.session.SessionLogService.SignInMethod

interface TrackUserSessionEventUseCase {
    fun track(trackType: TrackType, signInMethod: SignInMethod?, error: Throwable?): Completable

    enum class TrackType{SIGN_IN, SIGN_UP, UPGRADE_FR, UPGRADE_MRPLUS, UPGRADE_ADDPASSWORD}
}
