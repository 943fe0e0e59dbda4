/*
 * Fetches slot-machine data over two web-service clients and turns each HTTP response into a typed
 * result inside an RxJava map step. The bundle goes through the generic client with an empty query
 * map. The configuration and pay table go through the second mid-tier client. Their mappers call
 * back into this class's parse methods, which reject codes other than 200, decode the body with
 * Gson, and log and rethrow parse errors as RxSlotMachineRequestFailure, so subscribers receive
 * every failure as an error signal.
 */
package pch.apps.pchsweeps.persistence.slotgames

import com.google.gson.Gson
import com.robinhood.ticker.TickerUtils

import okhttp3.ResponseBody

import pch.apps.pchsweeps.mvp.domain.services.slot_machines.exception.RxSlotMachineRequestFailure
import pch.apps.pchsweeps.mvp.model.slot_machines.frames.FramesResponse
import pch.apps.pchsweeps.mvp.model.slot_machines.machine.MachineResponse
import pch.apps.pchsweeps.mvp.model.slot_machines.paytable.PayTable
import pch.apps.pchsweeps.persistence.mid_tier.GenericWSRx2
import pch.apps.pchsweeps.persistence.mid_tier_two.MidTierTwoWSRx2
import pch.apps.pchsweeps.utils.AppPref
import pch.apps.pchsweeps.utils.cons.Constants.URLS
import io.reactivex.Single
import java.io.InputStream

import retrofit2.Response

class SlotMachinesDaoImpl(private val wsRx2: GenericWSRx2, private val midTierTwoWSRx2: MidTierTwoWSRx2, private val gson: Gson, private val appPref : AppPref): SlotMachinesDao {

    /**
     * Holds the simple class names that the parse methods put into their log text.
     */
    private object Tags{

        val className = SlotMachinesDaoImpl::class.java.simpleName
        val framesResponseName = FramesResponse::class.java.simpleName
        val payTableName =PayTable::class.java.simpleName
        val machineResponseName =MachineResponse::class.java.simpleName
    }

    override fun getSlotMachineBundle(url: String): Single<InputStream> =
        wsRx2.getQueryParamRequest(url, HashMap()).map { SlotMachineBundleMapper.apply(it) as InputStream }

    /**
     * For example, machineId 7 requests midtierBaseUrl + "slots/machine/7". A new mapper, bound to
     * this instance, is made for each emission.
     */
    override fun getSlotMachinesConfig(machineId: Int): Single<MachineResponse> =
        midTierTwoWSRx2.getMidTierTwoRequest(URLS.midtierBaseUrl + "slots/machine/" + machineId)
            .map { SlotMachineConfigMapper(this).apply(it) as MachineResponse }

    override fun getSlotPayTableData(machineId: Int): Single<PayTable> =
        midTierTwoWSRx2.getMidTierTwoRequest(URLS.midtierBaseUrl + "slots/paytable/" + machineId)
            .map { PayTableMapper(this).apply(it) as PayTable }

    //<editor-fold desc="Mappers">
    /**
     * parse the json response to MachineResponse
     */
    fun parseMachineResponse(response: Response<ResponseBody>): MachineResponse {
        // The code is checked before the body is read, so an error response never reaches Gson;
        // the failure carries what TickerUtils reads from the error body.
        if (response.code() != 200)
            throw RxSlotMachineRequestFailure(TickerUtils.readErrorBody(response))
        return try {
            // bytes() reads the whole body into memory, and Kotlin's String(ByteArray) decodes it
            // as UTF-8. A null body throws at !!, which the catch also turns into a logged
            // failure.
            gson.fromJson(String(response.body()!!.bytes()), MachineResponse::class.java)
        }
        catch (e:Exception) {
            // Logs with this class's name and the target type's name, then rethrows wrapped so the
            // Rx chain ends in an error.
            TickerUtils.logException(appPref,"${Tags.className}: Error parsing parseMachineResponse response to ${Tags.machineResponseName}", e)
            throw RxSlotMachineRequestFailure(e)
        }
    }

    /**
     * parse the json response to PayTable
     */
    fun parsePayTableResponse(response: Response<ResponseBody>): PayTable {
        if (response.code() != 200)
            throw RxSlotMachineRequestFailure(TickerUtils.readErrorBody(response))
        try {
            // Follows the same steps as parseMachineResponse, with the return inside the try, so a
            // successful parse and the rethrow in the catch are the only exits.
            return gson.fromJson(String(response.body()!!.bytes()), PayTable::class.java)
        }
        catch (e:Exception) {
            TickerUtils.logException(appPref,"${Tags.className}: Error parsing parsePayTableResponse response to ${Tags.payTableName}", e)
            throw RxSlotMachineRequestFailure(e)
        }
    }

    //</editor-fold>
}
