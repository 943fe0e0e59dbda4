/*
 * Submits a spin in two dependent steps: it first gets an access token from the session service
 * and rejects a null or empty one, then fetches credentials and passes them with the spin settings
 * to the tournament service. SpinAuthFunc carries the spin arguments into the flatMap stage and,
 * as an inner class, reaches the enclosing services. All streams here are RxJava 1.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.slots_machine

import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.authenticate.exception.RxInvalidAccessToken
import pch.apps.pchsweeps.mvp.domain.services.tournament.TournamentService
import pch.apps.pchsweeps.mvp.domain.services.tournament.TournamentServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.tournament.model.SpinResult
import pch.apps.pchsweeps.mvp.model.app_load.Action

import rx.Observable
import rx.functions.Func1

internal class SpinMachineUseCaseImpl(mSessionService: SessionService, mTournamentService: TournamentService) :
    SpinMachineUseCase {
    private val mTournamentService: TournamentService
    private val mSessionService: SessionService
    override fun spin(
        action: Action?,
        gameId: Int,
        lineCount: Int,
        coinsPerLine: Int,
        extraMultiplier: Int,
        bonusChance: Int
    ): Observable<SpinResult> {
        // Nothing runs until subscription; each token emitted starts one SpinAuthFunc call.
        return mSessionService.getAccessToken(false).toObservable()
            .flatMap(SpinAuthFunc(action, gameId, lineCount, coinsPerLine, extraMultiplier, bonusChance))
    }

    internal inner class SpinAuthFunc(
        private val action: Action?,
        private val gameId: Int,
        private val lineCount: Int,
        private val coinsPerLine: Int,
        private val extraMultiplier: Int,
        private val dailyBonusChance: Int
    ) : Func1<String?, Observable<SpinResult>> {
        override fun call(accessToken: String?): Observable<SpinResult> {
            // Throwing inside the flatMap function makes RxJava 1 deliver RxInvalidAccessToken as
            // onError; the token is only checked, never passed on.
            if (accessToken == null || accessToken.isEmpty()) {
                throw RxInvalidAccessToken()
            }
            // A null action sends an empty entries list instead of failing.
            val firstTournamentEntries = action?.firstTournamentSweepEntries ?: ArrayList()
            // The credentials stream is flattened into the spin request, so the request starts
            // only after credentials arrive; dailyBonusChance holds the caller's bonusChance.
            return (mSessionService as SessionServiceImpl).getCredentials(SessionService.CredentialsType.EMH)
                .toObservable()
                .flatMap { userCredentials ->
                    (mTournamentService as TournamentServiceImpl).submitSpinRequest(
                        userCredentials,
                        gameId,
                        lineCount,
                        firstTournamentEntries,
                        coinsPerLine,
                        extraMultiplier,
                        1,
                        dailyBonusChance
                    )
                }
        }
    }

    init {
        this.mTournamentService = mTournamentService
        this.mSessionService = mSessionService
    }
}
