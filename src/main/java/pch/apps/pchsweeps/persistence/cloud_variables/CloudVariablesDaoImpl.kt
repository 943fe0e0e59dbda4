/*
 * Fetches and stores per-user key/value settings through a remote POST endpoint, keeping one
 * in-memory map of all values tagged with the gmt it was loaded for. A full load through
 * getVariables with All=1 is the only thing that creates that map. getVariable answers from the
 * map when the gmt matches and otherwise posts a single-key request. setVariable and fetched
 * single values are written into the map only if it already exists, and clearCache drops it.
 * Writes to the map inside the Rx chains are guarded by synchronized on this instance.
 */
package pch.apps.pchsweeps.persistence.cloud_variables

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Completable
import io.reactivex.Single
import kotlin.text.Charsets
import okhttp3.ResponseBody
import org.json.JSONObject
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserCredentials
import pch.apps.pchsweeps.persistence.cache.GmtData
import pch.apps.pchsweeps.persistence.cloud_variables.exception.RxCloudVariableException
import pch.apps.pchsweeps.persistence.cloud_variables.exception.RxMissingCloudVariableException
import pch.apps.pchsweeps.persistence.mid_tier_two.MidTierTwoWSRx2
import pch.apps.pchsweeps.utils.cons.Constants
import retrofit2.Response
import timber.log.Timber

/**
 * Reads and writes the midTier cloud variables, caching them per gmt.
 */
class CloudVariablesDaoImpl(

        private val midTierTwoWSRx2: MidTierTwoWSRx2,
        private val gson: Gson
) : CloudVariablesDao {

    /**
     * Null until a full load succeeds. Single gets and sets only add to an existing map and never
     * create one.
     */
    private var cachedVariables: GmtData<HashMap<String, Any?>>? = null

    override fun setVariable(credentials: UserCredentials, key: String, value: Any, ttl: String?): Completable {
        // The value is sent and cached in its toString form. A later cached getVariable for an Int
        // 5 therefore yields the String "5", not an Int.
        val stringValue = value.toString()
        val endpoint = "${Constants.URLS.midtierBaseUrl}user/property/set"
        val parameters: MutableMap<String, String> = HashMap()

        // Add auth.
        parameters["Emh"] = credentials.email
        parameters["Gmt"] = credentials.gmt

        // What are we updating?
        parameters["Key"] = key
        parameters["Value"] = stringValue

        // TimeToLive is sent only when a ttl is given; otherwise the request carries just the four
        // fields above.
        if (ttl != null) {
            parameters["TimeToLive"] = ttl
        }

        // Call endpoint.
        return postApiCall(endpoint, parameters).flatMapCompletable {
            // Only a successful HTTP status updates the cache. Otherwise the thrown exception
            // becomes the Completable's error.
            if (it.isSuccessful) {
                synchronized(this) {
                    cachedVariables?.data?.put(key, stringValue)
                }
                Completable.complete()
            } else {
                throw RxCloudVariableException("Failed to set cloud variable $key.")
            }
        }
    }

    override fun <T> getVariable(credentials: UserCredentials, key: String): Single<T> {
        Timber.d("Fetching Cloud Variable for key: ${key}...")

        // If the cached variables have data for the current gmt, just use them.
        if (credentials.gmt == cachedVariables?.gmt) {
            // The gmt is compared when getVariable is called, but the map is read only at
            // subscription. A missing key, a stored null, or a cache cleared in between all end as
            // RxMissingCloudVariableException.
            return Single.fromCallable {
                val cachedMap = cachedVariables?.data

                // If for some reason they cannot find this key.
                (cachedMap?.get(key)
                        ?: throw RxMissingCloudVariableException("variable associated to ${key} is missing")) as T
            }
        }

        val endpoint = "${Constants.URLS.midtierBaseUrl}user/property/get"
        val parameters: MutableMap<String, String> = HashMap()

        // Add auth.
        parameters["Emh"] = credentials.email
        parameters["Gmt"] = credentials.gmt

        // What key are we trying to get?
        parameters["Key"] = key

        // Call endpoint.
        return postApiCall(endpoint, parameters).map {
            parseVariable<T>(key, it)
        }.map {
            synchronized(this) {
                // Stores the parsed value only if a full map was already loaded; otherwise the
                // value is returned without being cached.
                cachedVariables?.data?.put(key, it)
            }

            return@map it
        }
    }

    override fun getVariables(credentials: UserCredentials, useCache: Boolean): Single<HashMap<String, Any?>> {
        Timber.d("Fetching Cloud Variables...")

        // If the cached variables have data for the current gmt, just use them.
        if (useCache && credentials.gmt == cachedVariables?.gmt) {
            return Single.just(cachedVariables?.data)
        }

        val endpoint = "${Constants.URLS.midtierBaseUrl}user/property/get"
        val parameters: MutableMap<String, String> = HashMap()

        // Add auth.
        parameters["Emh"] = credentials.email
        parameters["Gmt"] = credentials.gmt

        // Get our properties.
        parameters["All"] = "1"

        // Call endpoint.
        return postApiCall(endpoint, parameters).map {
            parseAllVariablesResponse(it)
        }.map {
            // Cache the variables for the current gmt.
            synchronized(this) {
                // Replaces the whole map, so values set or fetched singly before this load are
                // discarded.
                cachedVariables = GmtData(credentials.gmt, it)
            }

            return@map it
        }
    }

    override fun clearCache(): Completable {
        // Deferred, so the cache is cleared only when the Completable is subscribed.
        return Completable.fromAction {
            Timber.d("Clearing Cloud Variables from cache.")

            cachedVariables = null
        }
    }

    /**
     * Make api call to midTier two.
     */
    private fun postApiCall(endpoint: String, params: Map<String, String>): Single<Response<ResponseBody>> {
        return midTierTwoWSRx2.postMidTierTwoRequest(endpoint, params)
    }

    /**
     * Reads the body as a UTF-8 JSON object and picks a getter from the runtime type of the value
     * at key. For example, {"coins": 12} yields Int 12 and {"flag": true} yields Boolean true. A
     * failed status or an absent key throws RxMissingCloudVariableException. A nested object,
     * array or JSON null falls to the else branch.
     */
    private fun <T> parseVariable(key: String, response: Response<ResponseBody>): T {
        // Confirm success to value.
        if (response.isSuccessful) {
            // Parse.
            val result = response.body()!!.bytes().toString(Charsets.UTF_8)
            val resultJson = JSONObject(result)

            if (resultJson.has(key)) {
                val returnValue: Any?
                val firstItem = resultJson.get(key)

                when (firstItem) {
                    is Int -> returnValue = resultJson.getInt(key)
                    is Long -> returnValue = resultJson.getLong(key)
                    is Float -> returnValue = resultJson.getDouble(key).toFloat()
                    is Double -> returnValue = resultJson.getDouble(key)
                    is Boolean -> returnValue = resultJson.getBoolean(key)
                    is String -> returnValue = resultJson.getString(key)
                    else -> throw RxMissingCloudVariableException("For the getVariable method we only support Int, Long, Float, Double, Boolean, String types.")
                }

                // The cast to T is unchecked here, so a wrong T shows up only where the caller
                // uses the value.
                return returnValue as T
            }
        }

        Timber.e("Failed to get cloud variable $key .")
        throw RxMissingCloudVariableException("variable associated to $key is missing")
    }

    /**
     * Parse the response for the all switch.
     */
    private fun parseAllVariablesResponse(response: Response<ResponseBody>): HashMap<String, Any?> {
        // Gson maps untyped JSON numbers to Double. A property {"coins": 12} is cached as 12.0,
        // unlike the Int that parseVariable returns for the same key.
        if (response.isSuccessful) {
            // Parse.
            val result = response.body()!!.bytes().toString(Charsets.UTF_8)
            val resultJson = JSONObject(result)

            // Get the properties from the response.
            val propertiesJson = resultJson.getJSONObject("properties")
            // The anonymous TypeToken subclass keeps the generic map type at runtime so Gson can
            // build a HashMap<String, Any?>.
            val typeToken = object : TypeToken<HashMap<String, Any?>>() {}.type

            return gson.fromJson(propertiesJson.toString(), typeToken) as HashMap<String, Any?>
        }

        // Thrown inside map, this becomes the Single's error, so nothing is cached.
        throw RxCloudVariableException("Failed to get cloud variables.")
    }

}
