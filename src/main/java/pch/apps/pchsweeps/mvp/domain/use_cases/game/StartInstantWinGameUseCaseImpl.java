/*
 * Starts an instant-win token game through GameServiceImpl and rescales the prize value of each
 * emitted result in place before passing the result on.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.game;

import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserCredentials;
import pch.apps.pchsweeps.mvp.domain.services.game.GameService;
import pch.apps.pchsweeps.mvp.domain.services.game.GameServiceImpl;
import pch.apps.pchsweeps.mvp.model.game.TokenGameResult;

import rx.Observable;

public class StartInstantWinGameUseCaseImpl implements StartInstantWinGameUseCase {

    public SessionService sessionService;

    public GameService gameService;

    public StartInstantWinGameUseCaseImpl(AppDataService appDataService, SessionService sessionService, GameService gameService) {
        this.sessionService = sessionService;
        this.gameService = gameService;
    }

    public Observable startInstantWinGame(int gamePackage, UserCredentials credentials) {
        return ((GameServiceImpl) gameService).startTokenGame(credentials, gamePackage)
                .map(result -> applyTokenMultiplier(result));
    }

    // Token prizes are divided by the result's token multiplier
    public static TokenGameResult applyTokenMultiplier(TokenGameResult result) {
        // Only a prize type named exactly "TOKEN" is divided, using integer division: 250 with
        // multiplier 2 gives 125, and 5 with multiplier 2 gives 2. A zero multiplier throws
        // ArithmeticException.
        int prizeValue = result.getGameData().prizeType.name.equals("TOKEN")
                ? result.getGameData().prizeValue / result.getTokenMultiplier() : result.getGameData().prizeValue;
        // The result is changed in place and returned as the same object, so anything else holding
        // it sees the new value.
        result.getGameData().prizeValue = prizeValue;
        return result;
    }
}
