/*
 * Binds a game name to GameDAOImpl.parseStartGameResponse as an RxJava Function, so each
 * game/start reply is parsed with that name in its log messages.
 */
package pch.apps.pchsweeps.persistence.game

import io.reactivex.functions.Function
import okhttp3.ResponseBody
import pch.apps.pchsweeps.mvp.model.game.GameStartResponse
import retrofit2.Response

class StartGameSingleEntryMapper(
    private val gameDAO: GameDAOImpl,
    private val gameId: String): Function<Response<
        ResponseBody>, GameStartResponse> {
    override fun apply(response: Response<ResponseBody>): GameStartResponse {
        return gameDAO.parseStartGameResponse(response, gameId)
    }
}
