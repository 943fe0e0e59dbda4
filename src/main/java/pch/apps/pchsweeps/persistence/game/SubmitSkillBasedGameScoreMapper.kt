/*
 * Maps a skill-based score-submit reply to SkillBasedGameSubmit, reusing the DAO's gson, appPref
 * and log tag. Unlike extractTokenReward, it has no daily-limit case: every non-200 reply is an
 * error.
 */
package pch.apps.pchsweeps.persistence.game

import com.robinhood.ticker.TickerUtils
import okhttp3.ResponseBody
import pch.apps.pchsweeps.mvp.model.game.sbg.SkillBasedGameSubmit
import pch.apps.pchsweeps.persistence.exception.RxParseException
import pch.apps.pchsweeps.persistence.game.exception.RXGameScoreSubmitException
import retrofit2.Response

class SubmitSkillBasedGameScoreMapper(
    private val gameDAO: GameDAOImpl
) : io.reactivex.functions.Function<Response<ResponseBody>, SkillBasedGameSubmit> {
    override fun apply(response: Response<ResponseBody>): SkillBasedGameSubmit {
        // Status and body are checked first, so RXGameScoreSubmitException means a rejected
        // request and RxParseException below means a body that could not be read or mapped.
        if (response.code() != 200 || response.body() == null) {
            throw RXGameScoreSubmitException("Error trying to submit Skill Based Game score")
        }
        return try {
            val responseBody = response.body()
            gameDAO.gson.fromJson(String(responseBody!!.bytes(), Charsets.UTF_8), SkillBasedGameSubmit::class.java)
        } catch (e: Exception) {
            TickerUtils.logException(
                gameDAO.appPref,
                "${GameDAOImpl.Tags.daoTag}: Error parsing the server response",
                e
            )
            throw RxParseException(e)
        }

    }

}
