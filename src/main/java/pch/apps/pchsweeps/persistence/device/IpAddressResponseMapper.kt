package pch.apps.pchsweeps.persistence.device

import com.robinhood.ticker.TickerUtils

import io.reactivex.functions.Function

import okhttp3.ResponseBody

import pch.apps.pchsweeps.persistence.device.exception.IpNotFoundException
import pch.apps.pchsweeps.persistence.device.model.IpAddressData

import retrofit2.Response

/**
 * Ip Address mapper to map a Response object into a IpAddress object. It does convert a json body into a custom Java
 * object. Also It will throw an IpNotFoundException if any error happens.
 */
class IpAddressResponseMapper(private val outer: DeviceDAOImpl) : Function<Response<ResponseBody>, String> {

    /**
     * Apply method. It will receive an Response object from data layer, it will convert that into a string, then should
     * be returned a string that will pass to presentation layer
     *
     * @param response response from data layer
     * @return string that will pass to presentation layer
     */
    override fun apply(response: Response<ResponseBody>): String {
        // Only status 200 is parsed; any other code, even another 2xx, throws without logging.
        if (response.code() == 200) {
            try {
                val rawResponse = response.body()
                // A missing body becomes an empty string, which Gson turns into null, so entry.ip
                // throws and is caught below.
                val bodyJson = rawResponse?.bytes()?.toString(Charsets.UTF_8) ?: ""
                val entry = outer.gson.fromJson(bodyJson, IpAddressData::class.java)
                return entry.ip
            } catch (e: Exception){
                val tag = DeviceDAOImpl::class.java.simpleName + ": Error parsing Ip Address " + IpAddressData::class.java.simpleName
                TickerUtils.logException(outer.preferences, tag, e)
                // Parse failures are logged, then wrapped so callers see one exception type.
                throw IpNotFoundException(e)
            }
        }
        throw IpNotFoundException("Ip address missing")
    }
}
