/*
 * Ends a skill-based game. For a non-zero score it gets EMH credentials, submits the score, then
 * reads the token balance and builds a result from the all-time earned tokens and the tokens just
 * awarded. Otherwise it emits a default SkillBasedGameResultImpl without calling any service.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.game;

import android.text.TextUtils;

import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionServiceImpl;
import pch.apps.pchsweeps.mvp.domain.services.game.GameService;
import pch.apps.pchsweeps.mvp.domain.services.game.GameServiceImpl;
import pch.apps.pchsweeps.mvp.domain.services.token_bank.TokenBankService;
import pch.apps.pchsweeps.mvp.domain.services.token_bank.TokenBankServiceImpl;
import pch.apps.pchsweeps.mvp.model.game.sbg.SkillBasedGameResult;
import pch.apps.pchsweeps.mvp.model.game.sbg.SkillBasedGameResultImpl;

import rx.Observable;
import rx.Single;
import rx.internal.util.ScalarSynchronousObservable;

public class SkillBasedGameOverUseCaseImpl implements SkillBasedGameOverUseCase {

    public SessionService sessionService;

    public GameService gameService;

    public TokenBankService tokenBankService;

    public SkillBasedGameOverUseCaseImpl(SessionService sessionService, GameService gameService, TokenBankService tokenBankService) {
        this.sessionService = sessionService;
        this.gameService = gameService;
        this.tokenBankService = tokenBankService;
    }

    public Observable<SkillBasedGameResult> startSkillBasedGame(String gameId, int gamePackage, String score) {
        SkillBasedGameResultImpl emptyResult = new SkillBasedGameResultImpl();
        Observable observable = Observable.just(emptyResult);
        // TextUtils.isEmpty treats null as empty, so equals is never called on null. Only the
        // exact string "0" is skipped; "00" or " 0" are submitted.
        if (!TextUtils.isEmpty(score) && !score.equals("0")) {
            SessionService sessionService = this.sessionService;
            SessionService.CredentialsType type = SessionService.CredentialsType.EMH;
            observable = ((SessionServiceImpl) sessionService).getCredentials(type).flatMapObservable(credentials -> {
                GameService gameService = this.gameService;
                // The package number is sent as its decimal string, so 12 becomes "12".
                String packageValue = String.valueOf(gamePackage);
                return ((GameServiceImpl) gameService).submitSkillBasedScore(credentials, gameId, packageValue, score).flatMap(result -> {
                    // The balance is requested once for each submit result, after that result
                    // arrives. earned_alltime must be a decimal integer within long range, or
                    // Long.parseLong throws NumberFormatException and the stream errors.
                    return ((TokenBankServiceImpl) tokenBankService).getTokenBalance(credentials)
                            .map(balance -> new SkillBasedGameResultImpl(Long.parseLong(balance.getEarned_alltime()),
                            result.getTokens()));
                });
            });
        }
        return observable;
    }
}
