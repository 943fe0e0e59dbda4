/*
 * Declares the mid-tier game requests; each returns an RxJava Single that emits one response or an
 * error.
 */
package pch.apps.pchsweeps.persistence.game

import io.reactivex.Single
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserCredentials
import pch.apps.pchsweeps.mvp.model.game.GameCompleteResponse
import pch.apps.pchsweeps.mvp.model.game.sbg.SkillBasedGameInit

/**
 * The game requests of the mid tier (game/init, game/complete).
 */
interface GameDAO {
    /**
     * Starts a skill-based game for the given action id using the user's credentials.
     */
    fun initSkillBasedGame(userCredentials: UserCredentials, actionId: String): Single<SkillBasedGameInit>
    fun getCompleteGame(userCredentials: UserCredentials, gameID: String): Single<GameCompleteResponse>
}
