package pch.apps.pchsweeps.utils

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import rx.Single

/**
 * Reads the device's advertising id information.
 */
interface AdvertisingIdClientHelper {
    fun fetchAdvertisingIdInfo(): Single<AdvertisingIdClient.Info>
}
