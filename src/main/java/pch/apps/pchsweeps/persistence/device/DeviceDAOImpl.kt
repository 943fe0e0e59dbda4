/*
 * Holds the Gson and preferences that IpAddressResponseMapper uses, plus a web service client;
 * getOsVersion emits the Android release string as a Single.
 */
package pch.apps.pchsweeps.persistence.device

import android.os.Build

import com.google.gson.Gson

import io.reactivex.Single

import pch.apps.pchsweeps.persistence.mid_tier_two.MidTierTwoWSRx2
import pch.apps.pchsweeps.utils.AppPref

class DeviceDAOImpl(
    @JvmField val gson: Gson,
    @JvmField val preferences: AppPref,
    @JvmField val webServiceRx2: MidTierTwoWSRx2
) : DeviceDAO {
    
    fun getOsVersion(): Single<String> {
        return Single.just(Build.VERSION.RELEASE)
    }
}
