/*
 * Reports whether a game is complete by calling GameServiceImpl.startGame and mapping each
 * response to its isGameComplete flag.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.game;

import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserCredentials;
import pch.apps.pchsweeps.mvp.domain.services.game.GameService;
import pch.apps.pchsweeps.mvp.domain.services.game.GameServiceImpl;

import rx.Observable;

public class CompleteGameUseCaseImpl implements CompleteGameUseCase {

    public SessionService sessionService;

    public GameService gameService;

    public CompleteGameUseCaseImpl(SessionService sessionService, GameService gameService) {
        this.sessionService = sessionService;
        this.gameService = gameService;
    }

    public Observable completeGame(String gameId, UserCredentials credentials) {
        // startGame takes the credentials before the game id, the reverse of this method's order.
        // gameService must be a GameServiceImpl or the cast throws ClassCastException.
        return ((GameServiceImpl) gameService).startGame(credentials, gameId).map(response -> response.isGameComplete());
    }
}
