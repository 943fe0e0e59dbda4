/*
 * Adapts GameDAOImpl.parseSweepResponses to RxJava's Function so startGame can pass it to
 * Single.map; parsing, logging and errors all come from the DAO.
 */
package pch.apps.pchsweeps.persistence.game

import io.reactivex.functions.Function
import okhttp3.ResponseBody
import pch.apps.pchsweeps.mvp.model.sweeps.SweepResponse
import retrofit2.Response

class StartGameMapper (private val gameDAO: GameDAOImpl
) : Function<Response<
        ResponseBody>, Array<SweepResponse>
        > {

    override fun apply(response: Response<ResponseBody>): Array<SweepResponse> {
        return gameDAO.parseSweepResponses(response)
    }
}
