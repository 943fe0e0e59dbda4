/*
 * Maps a raw Retrofit response to its body's byte stream on HTTP 200; any other code throws
 * RxSlotMachineRequestFailure built from the error body.
 */
package pch.apps.pchsweeps.persistence.slotgames

import com.robinhood.ticker.TickerUtils

import io.reactivex.functions.Function

import okhttp3.ResponseBody

import pch.apps.pchsweeps.mvp.domain.services.slot_machines.exception.RxSlotMachineRequestFailure

import retrofit2.Response

object SlotMachineBundleMapper : Function<Any, Any>{
    override fun apply(response: Any): Any {
        if ((response as Response<ResponseBody>).code() == 200)
            // Only exactly 200 passes, so 204 or another 2xx code also fails; the stream is
            // returned unclosed for the caller to read.
            return  response.body()!!.byteStream()
        else throw RxSlotMachineRequestFailure(TickerUtils.readErrorBody(response))
    }

}
