/*
 * Hands each score-submit reply to GameDAOImpl.extractTokenReward as an RxJava Function, so the
 * limit check and the payout parsing stay in the DAO.
 */
package pch.apps.pchsweeps.persistence.game

import io.reactivex.functions.Function
import okhttp3.ResponseBody
import pch.apps.pchsweeps.mvp.domain.services.game.TokenRewardResult
import retrofit2.Response

class SubmitScoreForTokensMapper  constructor(
    private val gameDAO: GameDAOImpl): Function<Response<ResponseBody>, TokenRewardResult> {

    override fun apply(response: Response<ResponseBody>): TokenRewardResult {
        return gameDAO.extractTokenReward(response)
    }
}
