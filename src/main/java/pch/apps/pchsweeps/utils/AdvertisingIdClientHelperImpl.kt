package pch.apps.pchsweeps.utils

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import pch.apps.pchsweeps.utils.exception.AdvertisingIdClientException
import rx.Single
import timber.log.Timber

class AdvertisingIdClientHelperImpl(
    private val context: Context
) : AdvertisingIdClientHelper {

    /**
     * Fetches the advertising ID information of the device, wrapped in an RxJava Single.
     *
     * @return a Single emitting the AdvertisingIdClient information, or an
     *         AdvertisingIdClientException if the AdvertisingIdClient call fails
     */
    override fun fetchAdvertisingIdInfo(): Single<AdvertisingIdClient.Info> {
        // fromCallable defers the blocking lookup until subscription, so it runs on the
        // subscriber's scheduler.
        return Single.fromCallable {
            try {
                AdvertisingIdClient.getAdvertisingIdInfo(context)
            } catch (e: Exception) {
                val message = "Error trying to get AdvertisingIdClient information!"
                Timber.e(e, message)
                // Only the message is passed on; the original cause reaches the log, not the
                // error.
                throw AdvertisingIdClientException(message)
            }
        }
    }
}
