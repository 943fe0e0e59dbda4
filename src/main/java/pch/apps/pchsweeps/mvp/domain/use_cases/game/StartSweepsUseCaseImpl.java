/*
 * Starts the listed games by passing the id list and credentials to startAllGames and returning
 * its Boolean stream unchanged.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.game;

import java.util.List;

import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserCredentials;
import pch.apps.pchsweeps.mvp.domain.services.game.GameService;
import pch.apps.pchsweeps.mvp.domain.services.game.GameServiceImpl;

import rx.Observable;

public class StartSweepsUseCaseImpl implements StartSweepsUseCase {

    public SessionService sessionService;

    public GameService gameService;

    public StartSweepsUseCaseImpl(SessionService sessionService, GameService gameService) {
        this.sessionService = sessionService;
        this.gameService = gameService;
    }

    public Observable<Boolean> startSweeps(List<Integer> gameIds, UserCredentials credentials) {
        // Called through the GameService interface, so any GameService implementation works here
        // without a cast.
        return gameService.startAllGames(credentials, gameIds);
    }
}
