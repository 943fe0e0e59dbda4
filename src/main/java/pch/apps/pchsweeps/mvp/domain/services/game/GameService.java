/*
 * Contract for starting games and submitting scores for a user, each returning an RxJava 1
 * Observable. The token, sc and sweeps starters take a single int entry number. startAllGames
 * takes a list of entry levels and emits only a Boolean.
 */
package pch.apps.pchsweeps.mvp.domain.services.game;

import java.util.List;

import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserCredentials;
import pch.apps.pchsweeps.mvp.model.game.GameCompleteResponse;
import pch.apps.pchsweeps.mvp.model.game.TokenGameResult;
import pch.apps.pchsweeps.mvp.model.game.sbg.SkillBasedGameResult;
import pch.apps.pchsweeps.mvp.model.sweeps.SweepResponse;
import rx.Observable;

/**
 * <p>The play game service</p>
 */
public interface GameService {

    Observable<GameCompleteResponse> startGame(UserCredentials credentials, String gameId);

    Observable<TokenGameResult> startTokenGame(UserCredentials credentials, int entryNumber);

    Observable<TokenGameResult> startScGame(UserCredentials credentials, int entryNumber);

    Observable<SweepResponse[]> startSweepsGame(UserCredentials credentials, int entryNumber);

    Observable<Boolean> startAllGames(UserCredentials credentials, List<Integer> entryLevels);

    /**
     * The score is passed as a String, not a number, here and in submitScore2.
     */
    Observable<SkillBasedGameResult> submitSkillBasedScore(UserCredentials credentials, String securityToken, String actionId, String score);

    Observable<TokenRewardResult> submitScore2(UserCredentials credentials, String gameID, String score);
}
